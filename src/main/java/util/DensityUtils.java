/*
 * Converts dp to pixels using the density of the given Context's resources, and resolves colours,
 * pixel sizes and drawables by resource id through that Context. dp2px gives the same result as
 * dpToPx.
 */
package util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * dp to pixel conversions and resource look-ups through a given Context.
 */
public class DensityUtils {

    /**
     * There is no rounding: 10 dp at density 2.75 gives 27.5.
     */
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * getDimensionPixelSize rounds the dimension to whole pixels and keeps any nonzero size at
     * least 1.
     */
    public static int getDimension(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
