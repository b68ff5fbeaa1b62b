/*
 * Plain holder for the button colours, given by callers as ARGB ints.
 */
package ignis.appstore.internal.model;

public final class AppColors {

    public int btn_install;
    public int btn_install_text;
    public int btn_open_bkg;
    public int btn_open_text;
}
