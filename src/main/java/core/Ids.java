/*
 * Gives the core package short names for view ids, each constant copying the id of the same name
 * from com.zalletia.R.id, so code can write Ids.save_button instead of the full R path.
 */
package core;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class Ids {
    /**
     * Each id must exist in the app's resources: renaming one there breaks compilation here, and
     * renaming a constant here breaks every use of it by that name.
     */
    public static final int body_container = com.zalletia.R.id.body_container;
    public static final int body_edit = com.zalletia.R.id.body_edit;
    public static final int clear_button = com.zalletia.R.id.clear_button;
    public static final int code_edit = com.zalletia.R.id.code_edit;
    public static final int editor = com.zalletia.R.id.editor;
    public static final int empty_tips_text = com.zalletia.R.id.empty_tips_text;
    public static final int enable_switch = com.zalletia.R.id.enable_switch;
    public static final int item_title_text = com.zalletia.R.id.item_title_text;
    public static final int method_text = com.zalletia.R.id.method_text;
    public static final int mock_list = com.zalletia.R.id.mock_list;
    public static final int response_info_text = com.zalletia.R.id.response_info_text;
    public static final int response_text = com.zalletia.R.id.response_text;
    public static final int save_button = com.zalletia.R.id.save_button;
    public static final int send_button = com.zalletia.R.id.send_button;
    public static final int tip_root = com.zalletia.R.id.tip_root;
    public static final int tip_text = com.zalletia.R.id.tip_text;
    public static final int url_text = com.zalletia.R.id.url_text;
    public static final int warn_tips_text = com.zalletia.R.id.warn_tips_text;
}
