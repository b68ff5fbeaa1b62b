/*
 * A no-argument callback for a loaded advert, plus an interface for objects that accept one.
 */
package ignis.appstore.internal.section;

public interface OnAdLoadedListener {

    void adLoaded();

    interface Provider {

        void setOnAdLoadedListener(OnAdLoadedListener listener);
    }
}
