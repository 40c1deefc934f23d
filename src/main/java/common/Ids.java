/*
 * Gives the common package short names for view ids, each constant copying the id of the same name
 * from com.zalletia.R.id.
 */
package common;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class Ids {
    /**
     * Removing or renaming any of these ids in the app's resources stops this class from
     * compiling.
     */
    public static final int action_panel = com.zalletia.R.id.action_panel;
    public static final int btn_cancel = com.zalletia.R.id.btn_cancel;
    public static final int btn_confirm = com.zalletia.R.id.btn_confirm;
    public static final int et_search = com.zalletia.R.id.et_search;
    public static final int iv_file_type = com.zalletia.R.id.iv_file_type;
    public static final int iv_thumbnail = com.zalletia.R.id.iv_thumbnail;
    public static final int path_bar = com.zalletia.R.id.path_bar;
    public static final int path_container = com.zalletia.R.id.path_container;
    public static final int recycler_view = com.zalletia.R.id.recycler_view;
    public static final int tv_action = com.zalletia.R.id.tv_action;
    public static final int tv_name = com.zalletia.R.id.tv_name;
    public static final int tv_time = com.zalletia.R.id.tv_time;
}
