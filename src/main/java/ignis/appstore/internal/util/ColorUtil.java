package ignis.appstore.internal.util;

import android.graphics.Color;

public final class ColorUtil {

    private static final float DARKEN_FACTOR = 0.8f;

    private ColorUtil() {}

    /**
     * The same colour with each channel scaled down; alpha is kept.
     */
    public static int darken(int color) {
        return Color.argb(Color.alpha(color),
                (int) (Color.red(color) * DARKEN_FACTOR),
                (int) (Color.green(color) * DARKEN_FACTOR),
                (int) (Color.blue(color) * DARKEN_FACTOR));
    }
}
