/*
 * Runs the library the way a caller would. It reads the app list with Gson, sets each app's
 * installed flag from the package manager, and counts the featured apps. It then fills an Adapter
 * shown in a ListView and builds the tier1 section with tier3 as its next one. Tier1's placer is
 * sized by the featured count and tier3's by the others. Starting tier1 starts the chain, and
 * idling the main looper lets the list lay out before its children are printed.
 */
package ignis.appstore.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ignis.appstore.R;
import ignis.appstore.internal.adapter.Adapter;
import ignis.appstore.internal.loader.MopubTier1Loader;
import ignis.appstore.internal.loader.MopubTier3Loader;
import ignis.appstore.internal.model.AppColors;
import ignis.appstore.internal.model.IgnisApp;
import ignis.appstore.internal.model.LocalizedStrings;
import ignis.appstore.internal.section.MopubTier1Section;
import ignis.appstore.internal.section.MopubTier3Section;
import ignis.appstore.internal.section.OnAdLoadedListener;
import ignis.appstore.internal.util.Intents;

import java.io.FileReader;
import java.io.Reader;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The library's caller in one short run, under Robolectric: the apps of a JSON file (-Dapps=FILE,
 * else the sample) in an Adapter's ListView, with adverts from the MoPub stand-in, printed row by
 * row as laid out. Run: mvn -q test -Dtest=StoreExample [-Dapps=FILE]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class StoreExample {

    @Test
    public void showStore() throws Exception {
        List<IgnisApp> apps;
        // The apps property, when set, replaces the bundled sample file.
        try (Reader json = new FileReader(System.getProperty("apps", "src/test/resources/example/apps.json"))) {
            apps = new Gson().fromJson(json, new TypeToken<List<IgnisApp>>() {}.getType());
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int featured = 0;
        for (IgnisApp app : apps) {
            // The flag is refreshed from the package manager, so the JSON's own value does not
            // decide the button state.
            app.isInstalled = Intents.isAppInstalled(activity.getPackageManager(), app.package_name);
            featured += app.is_featured ? 1 : 0;
        }

        AppColors colors = new AppColors();
        colors.btn_install = 0xFF2E7D32;
        colors.btn_install_text = 0xFFFFFFFF;
        colors.btn_open_bkg = 0xFF1565C0;
        colors.btn_open_text = 0xFFFFFFFF;
        LocalizedStrings strings = new LocalizedStrings();
        strings.download = "Download";
        strings.open = "Open";
        Adapter adapter = new Adapter(colors, strings);
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        for (IgnisApp app : apps) {
            adapter.add(app);
        }

        // Tier3 has no next section and is built first because tier1 needs it as its next. Its
        // placer is sized by the number of non-featured apps.
        MopubTier3Section tier3 = new MopubTier3Section(null, new MopubTier3Loader("example-tier3",
                MopubTier3Section.createAdPlacer(activity, apps.size() - featured),
                MopubTier3Section.createRequestParameters()), adapter);
        // Tier1 is the head of the chain, and its placer is sized by the featured count.
        MopubTier1Section tier1 = new MopubTier1Section(tier3, new MopubTier1Loader("example-tier1",
                MopubTier1Section.createAdPlacer(activity, featured),
                MopubTier1Section.createRequestParameters()), adapter, colors);
        // Only the mini tier reports loads here. Each report prints one line between the rows.
        tier3.setOnAdLoadedListener(new OnAdLoadedListener() {
            @Override
            public void adLoaded() {
                System.out.println("(a mini advert loaded)");
            }
        });
        // Tier3 is tier1's next section, so it is started by this call too.
        tier1.start();
        // Runs the work queued on the main thread, including the list's layout pass. Without it
        // the ListView may have no children yet.
        shadowOf(Looper.getMainLooper()).idle();

        // ListView only has children for rows on screen; the tall screen qualifier on the class
        // lets more rows fit and be printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(describe(list.getChildAt(i)));
        }
    }

    /**
     * A row without a title view is a section row. A row with an image view is a large card, which
     * shows its button caption. Any other row is a mini row, whose button is told apart by the
     * drawable resource behind its background.
     */
    private static String describe(View row) {
        TextView title = row.findViewById(R.id.__ignisappstore_tv_title);
        if (title == null) {
            return "[section]";
        }
        TextView description = row.findViewById(R.id.__ignisappstore_tv_description);
        Button button = row.findViewById(R.id.__ignisappstore_btn_callToAction);
        boolean card = row.findViewById(R.id.__ignisappstore_iv_image) != null;
        String buttonState = card ? button.getText().toString()
                : shadowOf(button.getBackground()).getCreatedFromResId() == R.drawable.ignisappstore_open_app_icon
                        ? "open icon" : "download icon";
        return (card ? "card" : "row ") + " | " + title.getText() + " | " + description.getText() + " | [" + buttonState + "]";
    }
}
