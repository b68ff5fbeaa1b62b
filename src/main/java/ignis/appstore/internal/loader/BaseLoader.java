package ignis.appstore.internal.loader;

import ignis.appstore.internal.section.Section;

/**
 * Loads adverts for the section that starts it and hands each one on to that section.
 */
public abstract class BaseLoader<T> {

    private Section<T, ?> section;

    protected abstract void loadAds();

    public void start(Section<T, ?> section) {
        this.section = section;
        loadAds();
    }

    /**
     * The section is let go, so nothing reaches it after a stop.
     */
    public void stop() {
        section = null;
    }

    protected void onAdvertLoaded(T advert) {
        if (section != null) {
            section.advertLoaded(advert);
        }
    }

    protected void onAdvertRemoved(int index) {
        if (section != null) {
            section.advertRemoved(index);
        }
    }
}
