/*
 * Mirrors view ids of com.zalletia.R.id under exactly the same names, and none of them appears in
 * IdRes2 or PlayId. Each field is only the id read from R, so a lookup still depends on which
 * layout has been inflated. An id removed from the layouts makes this class fail to compile.
 */
package playres;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ViewIds {
    /**
     * Kept in alphabetical order; the order has no effect on the values.
     */
    public static final int ball_position_top_control_view = com.zalletia.R.id.ball_position_top_control_view;
    public static final int bottom_config_stub = com.zalletia.R.id.bottom_config_stub;
    public static final int bottom_control_container = com.zalletia.R.id.bottom_control_container;
    public static final int bottom_layer_view = com.zalletia.R.id.bottom_layer_view;
    public static final int bottom_view_expand = com.zalletia.R.id.bottom_view_expand;
    public static final int center_control_view = com.zalletia.R.id.center_control_view;
    public static final int constraint_container = com.zalletia.R.id.constraint_container;
    public static final int control_view_hor = com.zalletia.R.id.control_view_hor;
    public static final int drag_hint_click_text = com.zalletia.R.id.drag_hint_click_text;
    public static final int first_clickable_view = com.zalletia.R.id.first_clickable_view;
    /**
     * The ivPtz and ivZoom ids are six distinct entries, one per button. findViewById with any of
     * them returns null when the inflated layout lacks that id.
     */
    public static final int ivPtzDown = com.zalletia.R.id.ivPtzDown;
    public static final int ivPtzLeft = com.zalletia.R.id.ivPtzLeft;
    public static final int ivPtzRight = com.zalletia.R.id.ivPtzRight;
    public static final int ivPtzUp = com.zalletia.R.id.ivPtzUp;
    public static final int ivZoomIn = com.zalletia.R.id.ivZoomIn;
    public static final int ivZoomOut = com.zalletia.R.id.ivZoomOut;
    public static final int overlay_view = com.zalletia.R.id.overlay_view;
    public static final int play_preview_drag_layout = com.zalletia.R.id.play_preview_drag_layout;
    public static final int portrait_control_bar = com.zalletia.R.id.portrait_control_bar;
    public static final int preview_fragment_root_layout = com.zalletia.R.id.preview_fragment_root_layout;
    public static final int preview_title_bar = com.zalletia.R.id.preview_title_bar;
    public static final int top_control_view = com.zalletia.R.id.top_control_view;
}
