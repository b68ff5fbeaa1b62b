/*
 * Checks the intent helpers against the fixture's package manager. An installed app is launched. A
 * missing app falls back to its store details page. When nothing can handle the intent, nothing is
 * started and every helper returns false.
 */
package ignis.appstore.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import ignis.appstore.internal.util.Intents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntentsTest extends ListFixture {

    @Test
    public void opensTheInstalledAppElseItsStorePage() {
        install("app.installed");
        installStoreFor("app.missing");
        assertTrue(Intents.isAppInstalled(activity.getPackageManager(), "app.installed"));
        assertFalse(Intents.isAppInstalled(activity.getPackageManager(), "app.missing"));

        // True means the app itself was launched.
        assertTrue(Intents.openAppOrFallbackOnPlayStoreDetails(activity, "app.installed"));
        assertEquals("app.installed", shadowOf(activity).getNextStartedActivity().getPackage());
        // False for a missing app, but the store page is still started when a store can open it.
        assertFalse(Intents.openAppOrFallbackOnPlayStoreDetails(activity, "app.missing"));
        assertEquals("market://details?id=app.missing", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * No package and no store are registered, so every helper reports false and no activity is
     * recorded.
     */
    @Test
    public void startsNothingWhenNoAppHandlesTheIntent() {
        assertFalse(Intents.openAppOrFallbackOnPlayStoreDetails(activity, "app.missing"));
        assertFalse(Intents.maybeOpenUri(activity, "market://details?id=app.missing"));
        assertFalse(Intents.maybeStartActivity(activity, new Intent("no.such.ACTION")));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
