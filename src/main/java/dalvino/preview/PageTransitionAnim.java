/*
 * Re-exports color resource ids from the app's R.color under the names the code uses; each field
 * is an id, and the color value is read through a Context.
 */
package dalvino.preview;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class PageTransitionAnim {
    public static final int strength_bar_inactive = com.zalletia.R.color.strength_bar_inactive;
    public static final int strength_medium = com.zalletia.R.color.strength_medium;
    public static final int strength_strong = com.zalletia.R.color.strength_strong;
    public static final int strength_weak = com.zalletia.R.color.strength_weak;
    public static final int submit_disabled = com.zalletia.R.color.submit_disabled;
    public static final int submit_enabled = com.zalletia.R.color.submit_enabled;
    public static final int toolbar_title = com.zalletia.R.color.toolbar_title;
}
