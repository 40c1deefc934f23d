package util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp/sp to pixel conversions with the display metrics of the system, for callers that hold no
 * Context.
 */
public class DensityUtil {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dpToPx(int dp) {
        return dp2px((float) dp);
    }

    public static float dpToPxF(float dp) {
        return dp * metrics().density;
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static float px2dp(float px) {
        return px / metrics().density;
    }

    public static float sp2px(float sp) {
        return sp * metrics().scaledDensity;
    }
}
