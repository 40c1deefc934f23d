/*
 * Eleven view ids, each taken from com.zalletia.R.id under its own resource name and listed
 * alphabetically.
 */
package ids;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class IdRes {
    /**
     * The four cruise_ ids come first; if a layout drops or renames one, the reference here fails
     * to compile, so a rename has to be made in this class too.
     */
    public static final int cruise_add_layout = com.zalletia.R.id.cruise_add_layout;
    public static final int cruise_empty_view = com.zalletia.R.id.cruise_empty_view;
    public static final int cruise_recycler_view = com.zalletia.R.id.cruise_recycler_view;
    public static final int cruise_refresh_layout = com.zalletia.R.id.cruise_refresh_layout;
    public static final int fl_nvideo_right_container = com.zalletia.R.id.fl_nvideo_right_container;
    public static final int iv_map_back = com.zalletia.R.id.iv_map_back;
    public static final int iv_play_record = com.zalletia.R.id.iv_play_record;
    public static final int iv_ycapture = com.zalletia.R.id.iv_ycapture;
    public static final int ll_bottom_control = com.zalletia.R.id.ll_bottom_control;
    public static final int ll_more_function = com.zalletia.R.id.ll_more_function;
    public static final int rl_control_left = com.zalletia.R.id.rl_control_left;
}
