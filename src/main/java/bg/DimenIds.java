/*
 * Gathers dimension resource ids from the app's R under the names this module's code uses, and
 * every field name equals the R.dimen name it copies. The values are ids, not sizes. A size in
 * pixels comes from Resources, for example getDimensionPixelSize as bindingext's dimenPx calls it,
 * which resolves the dp or sp value for the current screen density.
 */
package bg;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DimenIds {
    public static final int popItemHeight = com.zalletia.R.dimen.popItemHeight;
    public static final int popItemTextSize = com.zalletia.R.dimen.popItemTextSize;
    public static final int popWindowCornerRadius = com.zalletia.R.dimen.popWindowCornerRadius;
    public static final int popWindowPaddingHorizontal = com.zalletia.R.dimen.popWindowPaddingHorizontal;
    public static final int popWindowPaddingVertical = com.zalletia.R.dimen.popWindowPaddingVertical;
    public static final int switch_big_circle = com.zalletia.R.dimen.switch_big_circle;
    public static final int switch_big_height = com.zalletia.R.dimen.switch_big_height;
    public static final int switch_big_loading = com.zalletia.R.dimen.switch_big_loading;
    public static final int switch_big_width = com.zalletia.R.dimen.switch_big_width;
    public static final int switch_padding = com.zalletia.R.dimen.switch_padding;
    public static final int switch_small_circle = com.zalletia.R.dimen.switch_small_circle;
    public static final int switch_small_height = com.zalletia.R.dimen.switch_small_height;
    public static final int switch_small_loading = com.zalletia.R.dimen.switch_small_loading;
    public static final int switch_small_width = com.zalletia.R.dimen.switch_small_width;
}
