/*
 * Holds one app entry. The field names match JSON keys for Gson, and the two icon fields are
 * mapped from "app_icon" and "large_app_icon". Every field is final except isInstalled, which can
 * change after the object is created.
 */
package ignis.appstore.internal.model;

import com.google.gson.annotations.SerializedName;

public final class IgnisApp {

    public final String package_name;
    public final String title;
    public final String description;
    @SerializedName("app_icon") public final String icon;
    @SerializedName("large_app_icon") public final String large_icon;
    public final boolean is_featured;
    /**
     * Not final, so the installed state can be set after parsing. It has no SerializedName, so its
     * JSON key is the field name itself.
     */
    public boolean isInstalled;

    public IgnisApp(String packageName, String title, String description, String icon, String largeIcon, boolean isFeatured, boolean isInstalled) {
        this.package_name = packageName;
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.large_icon = largeIcon;
        this.is_featured = isFeatured;
        this.isInstalled = isInstalled;
    }

}
