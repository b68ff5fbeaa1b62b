/*
 * Holds the shared setup for the tests in this package: an activity, a ListView, and an Adapter
 * built with fixed colours and captions. It also has helpers that read a row's text, drawables and
 * colours. The install helpers register packages and a store in Robolectric's package manager.
 * JUnit makes a new test instance for each test method, so every test starts with an empty adapter
 * and nothing installed. The list never gets the adapter; it only serves as the parent for
 * getView.
 */
package ignis.appstore.internal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ignis.appstore.internal.adapter.Adapter;
import ignis.appstore.internal.model.AppColors;
import ignis.appstore.internal.model.LocalizedStrings;

import org.robolectric.Robolectric;

/**
 * Test helper: an Activity with a list and its Adapter, the rows' looks, and apps installed on
 * the device, with a store app that opens market:// addresses.
 */
abstract class ListFixture {

    /**
     * OPEN_TEXT differs from INSTALL_TEXT, so a text colour check can tell the install state from
     * the open state.
     */
    static final int INSTALL = 0xFF2E7D32, INSTALL_TEXT = 0xFFFFFFFF, OPEN = 0xFF1565C0, OPEN_TEXT = 0xFFFFFF00;

    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final ListView list = new ListView(activity);
    final Adapter adapter = new Adapter(colors(), strings());

    static AppColors colors() {
        AppColors colors = new AppColors();
        colors.btn_install = INSTALL;
        colors.btn_install_text = INSTALL_TEXT;
        colors.btn_open_bkg = OPEN;
        colors.btn_open_text = OPEN_TEXT;
        return colors;
    }

    static LocalizedStrings strings() {
        LocalizedStrings strings = new LocalizedStrings();
        strings.download = "Download";
        strings.open = "Open";
        return strings;
    }

    /**
     * Appends the item, then builds the view at the last position with no convertView, so the row
     * is always freshly inflated.
     */
    View row(Object item) {
        adapter.add(item);
        return adapter.getView(adapter.getCount() - 1, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads the resource id that Robolectric records for the drawable.
     */
    static int drawableRes(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Expects a background whose current drawable is a ShapeDrawable; its paint colour is the fill
     * colour being compared.
     */
    static int backgroundColor(View view) {
        return ((ShapeDrawable) view.getBackground().getCurrent()).getPaint().getColor();
    }

    /**
     * Registers the package along with a main activity that has a launcher filter, so both the
     * installed check and the app's launch intent can resolve.
     */
    void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /**
     * Only the details address of this one package resolves, to an activity of a package named
     * store; other packages still have no store page.
     */
    void installStoreFor(String packageName) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Details";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)), store);
    }
}
