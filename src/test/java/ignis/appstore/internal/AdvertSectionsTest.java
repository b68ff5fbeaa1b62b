/*
 * Checks how the MoPub sections feed the shared Adapter. Each test starts one section, or a chain
 * of them, and the placers deliver adverts while start runs, so the adapter can be read right
 * away. The tests cover featured cards, mini rows with their listener, reloads, repeated or
 * unknown load and remove reports, and a chain that stops as a whole. Rows are built straight from
 * getView, with no convertView.
 */
package ignis.appstore.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.mopub.nativeads.MoPubStreamAdPlacer;

import ignis.appstore.R;
import ignis.appstore.internal.loader.FacebookLoader;
import ignis.appstore.internal.loader.MopubTier1Loader;
import ignis.appstore.internal.loader.MopubTier3Loader;
import ignis.appstore.internal.section.MopubTier1Section;
import ignis.appstore.internal.section.MopubTier3Section;
import ignis.appstore.internal.section.Section;
import ignis.appstore.internal.viewbinder.binderdata.MopubBaseNativeAdvert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvertSectionsTest extends ListFixture {

    /**
     * Two adverts, so a tier1 start alone gives the adapter two rows.
     */
    final MoPubStreamAdPlacer tier1Placer = MopubTier1Section.createAdPlacer(activity, 2);
    final MopubTier1Loader tier1Loader = new MopubTier1Loader("tier1", tier1Placer, MopubTier1Section.createRequestParameters());
    final MopubTier1Section tier1 = new MopubTier1Section(null, tier1Loader, adapter, colors());
    /**
     * Counted by the listener that the tier3 helper attaches.
     */
    int adsLoaded;

    /**
     * Builds a tier3 section that counts its loads into adsLoaded; next chains it in front of
     * another section.
     */
    MopubTier3Section tier3(Section next, MoPubStreamAdPlacer placer) {
        MopubTier3Section section = new MopubTier3Section(next,
                new MopubTier3Loader("tier3", placer, MopubTier3Section.createRequestParameters()), adapter);
        section.setOnAdLoadedListener(() -> adsLoaded++);
        return section;
    }

    View rowAt(int position) {
        return adapter.getView(position, null, list);
    }

    /**
     * Titles count from 1, so the row at position 1 shows the title with 2.
     */
    @Test
    public void featuredAdvertsShowAsLargeCards() {
        tier1.start();
        assertEquals(2, adapter.getCount());
        assertTrue(((MopubBaseNativeAdvert) adapter.getItem(1)).isFeatured);
        View card = rowAt(1);
        Button button = card.findViewById(R.id.__ignisappstore_btn_callToAction);
        assertEquals("Advert 2", text(card, R.id.__ignisappstore_tv_title));
        assertTrue(((ImageView) card.findViewById(R.id.__ignisappstore_iv_image)).getDrawable() instanceof ColorDrawable);
        assertEquals(INSTALL_TEXT, button.getCurrentTextColor());
        assertEquals(INSTALL, backgroundColor(button));
        assertTrue(button.isClickable());
        // Only the button and the card itself take taps, not the icon.
        assertFalse(card.findViewById(R.id.__ignisappstore_iv_icon).isClickable());

        // A tap on the card opens the advert's click address as an ACTION_VIEW intent.
        card.performClick();
        Intent click = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, click.getAction());
        assertEquals("https://ads.invalid/tier1/1", click.getDataString());
    }

    @Test
    public void miniAdvertsShowAsRowsAndTellTheListener() {
        // Three adverts: the listener fires once for each, and each adds one row.
        tier3(null, MopubTier3Section.createAdPlacer(activity, 3)).start();
        assertEquals(3, adsLoaded);
        assertEquals(3, adapter.getCount());
        View mini = rowAt(0);
        View button = mini.findViewById(R.id.__ignisappstore_btn_callToAction);
        // No image view means the row was built from the mini layout, not the card.
        assertNull(mini.findViewById(R.id.__ignisappstore_iv_image));
        assertEquals("Advert 1", text(mini, R.id.__ignisappstore_tv_title));
        assertEquals(R.drawable.ignisappstore_download_app_icon, shadowOf(button.getBackground()).getCreatedFromResId());
        // The button neither takes taps nor has a listener of its own; the row handles the tap.
        assertFalse(button.isClickable() || button.hasOnClickListeners());
        assertTrue(mini.hasOnClickListeners());
    }

    /**
     * After each stop and start the count is still 2, and row 0 is a new object. The earlier
     * adverts were therefore removed, not kept alongside the new ones.
     */
    @Test
    public void reloadReplacesTheEarlierAdvertsByDeliveryIndex() {
        tier1.start();
        Object first = adapter.getItem(0);
        for (int reload = 0; reload < 2; reload++) {
            tier1.stop();
            tier1.start();
            assertEquals(2, adapter.getCount());
            assertNotSame(first, adapter.getItem(0));
            first = adapter.getItem(0);
        }
    }

    /**
     * Reporting advert 0 again adds no second row, and removing index 5, which was never
     * delivered, changes nothing.
     */
    @Test
    public void aRepeatedOrUnknownAdIsIgnored() {
        tier1.start();
        Object first = adapter.getItem(0);
        tier1Loader.onAdLoaded(0);
        tier1Loader.onAdRemoved(5);
        assertEquals(2, adapter.getCount());
        assertSame(first, adapter.getItem(0));
    }

    /**
     * The chain runs from a plain Section with the FacebookLoader, to tier1, to tier3 with one
     * advert. Starting the head starts all three.
     */
    @Test
    public void chainStartsAndStopsEachSection() {
        MoPubStreamAdPlacer tier3Placer = MopubTier3Section.createAdPlacer(activity, 1);
        Section chain = new Section(new MopubTier1Section(tier3(null, tier3Placer), tier1Loader, adapter, colors()),
                new FacebookLoader(), adapter);
        chain.start();
        // 2 featured adverts + 1 mini advert = 3 rows.
        assertEquals(3, adapter.getCount());

        // Each stopped loader drops its section, so the reloads and the repeated load below reach
        // neither the adapter nor the listener.
        chain.stop();
        tier1Placer.loadAds("tier1", MopubTier1Section.createRequestParameters());
        tier3Placer.loadAds("tier3", MopubTier3Section.createRequestParameters());
        tier1Loader.onAdLoaded(1);
        assertEquals(3, adapter.getCount());
        assertEquals(1, adsLoaded);
    }
}
