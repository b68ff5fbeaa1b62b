/*
 * Checks the app rows end to end. App objects are read from store JSON and their installed flags
 * are set from the package manager. A featured app is bound into a large card and a non-featured
 * one into a mini row. The tests check what each row shows and what a tap opens. A tap that finds
 * the app installed switches the row to its open state. The last test checks that the type-bound
 * section row is recycled.
 */
package ignis.appstore.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ignis.appstore.R;
import ignis.appstore.internal.adapter.Adapter;
import ignis.appstore.internal.model.IgnisApp;
import ignis.appstore.internal.util.Intents;
import ignis.appstore.internal.viewbinder.binderdata.FacebookHorizontalScrollData;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppRowsTest extends ListFixture {

    @Test
    public void readsAppsFromTheStoreJsonAndRefreshesInstallState() {
        // The second app gives only a package name; its other fields stay at their defaults.
        String json = "[{\"package_name\":\"a.b\",\"title\":\"T\",\"description\":\"D\",\"app_icon\":\"i.png\","
                + "\"large_app_icon\":\"l.png\",\"is_featured\":true},{\"package_name\":\"c.d\"}]";
        List<IgnisApp> apps = new Gson().fromJson(json, new TypeToken<List<IgnisApp>>() {}.getType());
        // Only the second package is installed, so the flags read false and then true.
        install("c.d");
        for (IgnisApp app : apps) {
            app.isInstalled = Intents.isAppInstalled(activity.getPackageManager(), app.package_name);
        }
        IgnisApp first = apps.get(0);
        // The JSON keys app_icon and large_app_icon land in the icon and large_icon fields.
        assertEquals("a.b T D i.png l.png true false", first.package_name + " " + first.title + " " + first.description
                + " " + first.icon + " " + first.large_icon + " " + first.is_featured + " " + first.isInstalled);
        assertTrue(apps.get(1).isInstalled);
    }

    @Test
    public void featuredCardShowsTheAppAndOpensItOrItsStorePage() {
        // Featured and not installed, so the app gets a large card in its download state.
        IgnisApp app = new IgnisApp("app.a", "Title", "Description", "file:///icon.png", "file:///large.png", true, false);
        View card = row(app);
        Button button = card.findViewById(R.id.__ignisappstore_btn_callToAction);
        assertEquals("Title", text(card, R.id.__ignisappstore_tv_title));
        assertEquals("Description", text(card, R.id.__ignisappstore_tv_description));
        // The icon and image URIs are not loaded during the test, so both views show the
        // placeholder.
        assertEquals(R.drawable.ignisappstore_placeholder, drawableRes(card.findViewById(R.id.__ignisappstore_iv_icon)));
        assertEquals(R.drawable.ignisappstore_placeholder, drawableRes(card.findViewById(R.id.__ignisappstore_iv_image)));
        assertEquals("Download", button.getText().toString());
        assertEquals(INSTALL_TEXT, button.getCurrentTextColor());
        assertEquals(INSTALL, backgroundColor(button));
        assertFalse(card.findViewById(R.id.__ignisappstore_tv_title).isClickable());

        // Not installed, and the tap agrees: the store page opens and the button stays.
        installStoreFor("app.a");
        // The app is still not installed, so the tap falls back to the store, and the button keeps
        // its download caption.
        card.performClick();
        assertEquals("market://details?id=app.a", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("Download", button.getText().toString());

        // Once the package is installed, a tap launches it, sets isInstalled, and switches the
        // button to the open caption and colours.
        install("app.a");
        button.performClick();
        assertEquals("app.a", shadowOf(activity).getNextStartedActivity().getPackage());
        assertTrue(app.isInstalled);
        assertEquals("Open", button.getText().toString());
        assertEquals(OPEN_TEXT, button.getCurrentTextColor());
        assertEquals(OPEN, backgroundColor(button));
    }

    @Test
    public void miniRowShowsTheAppAndOnlyTheRowTakesTaps() {
        // Null icon URIs still leave the placeholder in the icon view.
        IgnisApp app = new IgnisApp("app.b", "Mini", "Small", null, null, false, false);
        View mini = row(app);
        View button = mini.findViewById(R.id.__ignisappstore_btn_callToAction);
        assertEquals("Mini", text(mini, R.id.__ignisappstore_tv_title));
        assertEquals("Small", text(mini, R.id.__ignisappstore_tv_description));
        assertEquals(R.drawable.ignisappstore_placeholder, drawableRes(mini.findViewById(R.id.__ignisappstore_iv_icon)));
        assertEquals(R.drawable.ignisappstore_download_app_icon, shadowOf(button.getBackground()).getCreatedFromResId());
        assertFalse(button.isClickable());
        // Mini rows use the ignored view type, so the list never recycles them.
        assertEquals(Adapter.IGNORE_ITEM_VIEW_TYPE, adapter.getItemViewType(0));

        // After installing, a tap on the row launches the app and swaps the button background to
        // the open icon.
        install("app.b");
        mini.performClick();
        assertEquals("app.b", shadowOf(activity).getNextStartedActivity().getPackage());
        assertEquals(R.drawable.ignisappstore_open_app_icon, shadowOf(button.getBackground()).getCreatedFromResId());
    }

    @Test
    public void facebookRowShowsTheSectionViewAndIsRecycled() {
        View facebook = row(new FacebookHorizontalScrollData());
        assertEquals(R.id.__ignisappstore_container, facebook.getId());
        // The row's type comes from a type view binder, not IGNORE_ITEM_VIEW_TYPE, so a
        // convertView is reused: the same view comes back.
        assertSame(facebook, adapter.getView(0, facebook, list));
        assertNull(facebook.findViewById(R.id.__ignisappstore_tv_title));
    }
}
