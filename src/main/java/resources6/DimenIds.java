/*
 * Each field repeats one dimension id from the app's R class; getDimensionPixelSize rounds the
 * value to whole pixels and getDimensionPixelOffset truncates it, so the same id can give results
 * one pixel apart.
 */
package resources6;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DimenIds {
    public static final int check_right_margin = com.zalletia.R.dimen.check_right_margin;
    /**
     * device_icon_radius and device_icon_size are separate values, so changing the icon size
     * leaves the radius as it is.
     */
    public static final int device_icon_radius = com.zalletia.R.dimen.device_icon_radius;
    public static final int device_icon_size = com.zalletia.R.dimen.device_icon_size;
    public static final int iconMarginBottom = com.zalletia.R.dimen.iconMarginBottom;
    public static final int iconSize = com.zalletia.R.dimen.iconSize;
    /**
     * Left, right and vertical item padding are three separate ids.
     */
    public static final int item_padding_left = com.zalletia.R.dimen.item_padding_left;
    public static final int item_padding_right = com.zalletia.R.dimen.item_padding_right;
    public static final int item_padding_vertical = com.zalletia.R.dimen.item_padding_vertical;
    public static final int setting_content_top_margin = com.zalletia.R.dimen.setting_content_top_margin;
    public static final int shared_user_item_space = com.zalletia.R.dimen.shared_user_item_space;
    public static final int swipe_menu_item_width = com.zalletia.R.dimen.swipe_menu_item_width;
    public static final int ul_corner_size = com.zalletia.R.dimen.ul_corner_size;
    public static final int wide_dynamic_content_top_margin = com.zalletia.R.dimen.wide_dynamic_content_top_margin;
}
