/*
 * A loader whose loadAds requests nothing and whose stop does only what the base loader's stop
 * does.
 */
package ignis.appstore.internal.loader;

public final class FacebookLoader extends BaseLoader {

    public static final String TAG = "fb_loader";

    private int cardColor;

    @Override
    protected void loadAds() {}

    @Override
    public void stop() {
        super.stop();
    }

    public void onAdsLoaded() {
    }

}
