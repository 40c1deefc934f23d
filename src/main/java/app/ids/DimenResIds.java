/*
 * Each constant holds one dimension resource id, the kind that dimenToPixels, dimenToFloat and
 * setTextSizeRes in app.ext take. The id is not a size until it is resolved through a Context's
 * resources.
 */
package app.ids;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DimenResIds {
    public static final int animSize = com.zalletia.R.dimen.animSize;
    public static final int bigAnimSize = com.zalletia.R.dimen.bigAnimSize;
    public static final int bigIconSize = com.zalletia.R.dimen.bigIconSize;
    public static final int bottomOffset = com.zalletia.R.dimen.bottomOffset;
    public static final int control_land_bottom_margin = com.zalletia.R.dimen.control_land_bottom_margin;
    public static final int control_margin = com.zalletia.R.dimen.control_margin;
    public static final int guideMoreOffsetX = com.zalletia.R.dimen.guideMoreOffsetX;
    public static final int iconSize = com.zalletia.R.dimen.iconSize;
    public static final int pad_pop_offset = com.zalletia.R.dimen.pad_pop_offset;
    public static final int pad_popwindow_height = com.zalletia.R.dimen.pad_popwindow_height;
    public static final int pad_popwindow_margin = com.zalletia.R.dimen.pad_popwindow_margin;
    public static final int pop_window_vertical_offset = com.zalletia.R.dimen.pop_window_vertical_offset;
    public static final int popWindowMarginEnd = com.zalletia.R.dimen.popWindowMarginEnd;
    public static final int seekbarWidth = com.zalletia.R.dimen.seekbarWidth;
    /**
     * Text sizes such as this one and wheelTextSize can go to setTextSizeRes, which applies the
     * resolved size in pixels, so the unit set in the resource is kept.
     */
    public static final int title_text_size = com.zalletia.R.dimen.title_text_size;
    public static final int wheelTextSize = com.zalletia.R.dimen.wheelTextSize;
}
