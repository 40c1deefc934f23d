/*
 * Each field repeats one dimension id from the app's R class; Resources.getDimension or
 * getDimensionPixelSize turn it into pixels for the current screen density and configuration.
 */
package resources5;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DimenRes2 {
    public static final int fishEyeControlLandBottomMargin = com.zalletia.R.dimen.fishEyeControlLandBottomMargin;
    public static final int fishEyeControlMargin = com.zalletia.R.dimen.fishEyeControlMargin;
    /**
     * A dimension value can differ by resource qualifier, such as landscape, while its id stays
     * the same.
     */
    public static final int manage_device_landscape_pop_win_height = com.zalletia.R.dimen.manage_device_landscape_pop_win_height;
    public static final int pop_phone_window_width_new = com.zalletia.R.dimen.pop_phone_window_width_new;
    public static final int popWindowOffsetX = com.zalletia.R.dimen.popWindowOffsetX;
    public static final int seekbarBottomMargin = com.zalletia.R.dimen.seekbarBottomMargin;
    public static final int seekbarWidth = com.zalletia.R.dimen.seekbarWidth;
}
