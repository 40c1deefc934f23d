/*
 * Gathers ids of three resource kinds in one holder: dimens, drawables and colours. Each constant
 * must be resolved with the getter of its own kind; a dimen id passed to a colour lookup fails at
 * runtime, not at compile time.
 */
package u4;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class Res {
    public static final int ARROW_WIDTH = com.zalletia.R.dimen.ARROW_WIDTH;
    /**
     * Drawable ids, resolved to Drawables.
     */
    public static final int BACKGROUND = com.zalletia.R.drawable.background;
    /**
     * Colour ids, resolved to colour ints.
     */
    public static final int DARK_BORDER = com.zalletia.R.color.DARK_BORDER;
    public static final int DIVIDER_DARK = com.zalletia.R.color.DIVIDER_DARK;
    /**
     * Dimension ids, resolved to sizes in pixels.
     */
    public static final int DIVIDER_HEIGHT = com.zalletia.R.dimen.DIVIDER_HEIGHT;
    public static final int DIVIDER_LIGHT = com.zalletia.R.color.DIVIDER_LIGHT;
    public static final int GAP = com.zalletia.R.dimen.GAP;
    public static final int LIGHT_BORDER = com.zalletia.R.color.LIGHT_BORDER;
    public static final int MIN_BOTTOM = com.zalletia.R.dimen.MIN_BOTTOM;
    public static final int MIN_TOP = com.zalletia.R.dimen.MIN_TOP;
    public static final int PADDING = com.zalletia.R.dimen.PADDING;
    public static final int POPUP_BACKGROUND = com.zalletia.R.drawable.popup_background;
    public static final int TEXT_DARK = com.zalletia.R.color.TEXT_DARK;
    public static final int TEXT_LIGHT = com.zalletia.R.color.TEXT_LIGHT;
}
