/*
 * Layout resource ids; snake_case fields repeat their R.layout names, camelCase fields such as
 * commonDialog read the snake_case resource common_dialog, and single-letter fields may be
 * upper-cased apart from their resources.
 */
package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutIds {
    /**
     * The snake_case fields keep the resource name exactly, so searching the layout name finds
     * both.
     */
    public static final int activity_fast_entry = com.zalletia.R.layout.activity_fast_entry;
    public static final int activity_log_console = com.zalletia.R.layout.activity_log_console;
    public static final int activity_perimeter = com.zalletia.R.layout.activity_perimeter;
    public static final int activity_switch = com.zalletia.R.layout.activity_switch;
    /**
     * activityCruiseDetail and activityDbView read activity_cruise_detail and activity_db_view;
     * the camelCase name is only the Java side.
     */
    public static final int activityCruiseDetail = com.zalletia.R.layout.activity_cruise_detail;
    public static final int activityDbView = com.zalletia.R.layout.activity_db_view;
    public static final int base_custom_view = com.zalletia.R.layout.base_custom_view;
    public static final int bottomOptionItem = com.zalletia.R.layout.bottom_option_item;
    /**
     * c reads R.layout.c under the same lower-case name.
     */
    public static final int c = com.zalletia.R.layout.c;
    /**
     * The two chb_config_tool loading dialog layouts, light and regular, are separate ids.
     */
    public static final int chb_config_tool_light_loading_dialog = com.zalletia.R.layout.chb_config_tool_light_loading_dialog;
    public static final int chb_config_tool_loading_dialog = com.zalletia.R.layout.chb_config_tool_loading_dialog;
    public static final int commonDialog = com.zalletia.R.layout.common_dialog;
    public static final int dialog_edit_bottom = com.zalletia.R.layout.dialog_edit_bottom;
    public static final int dialog_play_too_long_tip = com.zalletia.R.layout.dialog_play_too_long_tip;
    public static final int dialogConfirmation = com.zalletia.R.layout.dialog_confirmation;
    public static final int dividerHint = com.zalletia.R.layout.divider_hint;
    public static final int dividerLine = com.zalletia.R.layout.divider_line;
    public static final int dividerTitle = com.zalletia.R.layout.divider_title;
    /**
     * huaButtonV3, huaCommonTitle and huaItemView read hua_button_v3, hua_common_title and
     * hua_item_view.
     */
    public static final int huaButtonV3 = com.zalletia.R.layout.hua_button_v3;
    public static final int huaCommonTitle = com.zalletia.R.layout.hua_common_title;
    public static final int huaItemView = com.zalletia.R.layout.hua_item_view;
    public static final int itemDbTable = com.zalletia.R.layout.item_db_table;
    public static final int itemExpandFunction = com.zalletia.R.layout.item_expand_function;
    public static final int jalteNiaButton = com.zalletia.R.layout.jalte_nia_button;
    /**
     * log_console_item and logConsoleItem both read R.layout.log_console_item, so they hold one id
     * and either name gives the same layout.
     */
    public static final int log_console_item = com.zalletia.R.layout.log_console_item;
    public static final int logConsoleItem = com.zalletia.R.layout.log_console_item;
    public static final int player_offline_mode = com.zalletia.R.layout.player_offline_mode;
    public static final int player_snapshot_and_record = com.zalletia.R.layout.player_snapshot_and_record;
    public static final int playerCommonDefaultBg = com.zalletia.R.layout.player_common_default_bg;
    public static final int playerDebugInfo = com.zalletia.R.layout.player_debug_info;
    public static final int playerEmptyList = com.zalletia.R.layout.player_empty_list;
    /**
     * The five popup_ entries each read their own layout, from auto orientation to video
     * resolution selection.
     */
    public static final int popup_auto_orientation = com.zalletia.R.layout.popup_auto_orientation;
    public static final int popup_cut_time_wheel_picker = com.zalletia.R.layout.popup_cut_time_wheel_picker;
    public static final int popup_device_offline_help = com.zalletia.R.layout.popup_device_offline_help;
    public static final int popup_sync_play_mode_select = com.zalletia.R.layout.popup_sync_play_mode_select;
    public static final int popup_video_resolution_select = com.zalletia.R.layout.popup_video_resolution_select;
    /**
     * preview_ball_position and preview_ball_position_tip are two layouts, the second named as the
     * tip for the first.
     */
    public static final int preview_ball_position = com.zalletia.R.layout.preview_ball_position;
    public static final int preview_ball_position_tip = com.zalletia.R.layout.preview_ball_position_tip;
    /**
     * Q, X and Y read the lower-case layouts q, x and y; only the Java name is upper-cased.
     */
    public static final int Q = com.zalletia.R.layout.q;
    public static final int ringtonePop = com.zalletia.R.layout.ringtone_pop;
    public static final int seekPreviewImage = com.zalletia.R.layout.seek_preview_image;
    public static final int X = com.zalletia.R.layout.x;
    public static final int Y = com.zalletia.R.layout.y;
}
