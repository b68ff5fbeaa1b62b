/*
 * Static helpers that check whether a package is installed and that launch activities. The
 * maybe-methods first check that some activity resolves the intent. If none does, they return
 * false instead of starting it. Opening an app falls back to its Play Store details page when no
 * launch intent is found.
 */
package ignis.appstore.internal.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class Intents {

    private Intents() {}

    public static boolean isAppInstalled(final PackageManager packageManager, String packageName) {
        try {
            // Throws NameNotFoundException when the package is not installed. Flag 0 asks for no
            // extra info.
            packageManager.getApplicationInfo(packageName, 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean openAppOrFallbackOnPlayStoreDetails(Context context, String packageName) {
        Intent intent = null;
        try {
            // Any exception from this lookup leaves intent null, which is handled the same way as
            // a package with no launch entry.
            intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        } catch (Exception e) {
            // ignored
        }
        if (intent == null) {
            maybeOpenPlayStoreDetails(context, packageName);
            // Returns false even when the store page opened. True means only that the app itself
            // was launched.
            return false;
        } else {
            // The launch intent is started directly, without the canStartActivity check.
            context.startActivity(intent);
            return true;
        }
    }

    public static boolean maybeOpenPlayStoreDetails(Context context, String packageName) {
        final String uriString = String.format("market://details?id=%s", packageName);
        return maybeOpenUri(context, uriString);
    }

    public static boolean maybeOpenUri(Context context, String uriString) {
        return maybeStartActivity(context,
                new Intent(Intent.ACTION_VIEW).setData(Uri.parse(uriString)));
    }

    public static boolean maybeStartActivity(Context context, Intent intent) {
        if (canStartActivity(context, intent)) {
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    public static boolean canStartActivity(Context context, Intent intent) {
        final PackageManager pm = context.getPackageManager();
        // A null result means no installed activity matches the intent, so starting it would fail.
        return pm.resolveActivity(intent, 0) != null;
    }

}
