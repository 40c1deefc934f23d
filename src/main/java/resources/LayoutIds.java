/*
 * Layout resource ids under the names that call sites use, each copied from R.layout for passing
 * to an inflater or setContentView. The fields are independent ints with no shared state.
 * channel_item and channelItem are two names for one layout, so code reached through either name
 * inflates the same file.
 */
package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutIds {
    /**
     * Each value is a layout id, not a view. It becomes a view tree only when handed to an
     * inflater or to an activity's setContentView, which is where a wrong id would surface.
     */
    public static final int activity_device_sim_card_info = com.zalletia.R.layout.activity_device_sim_card_info;
    public static final int activity_modify_password = com.zalletia.R.layout.activity_modify_password;
    /**
     * Both channel_item and channelItem read R.layout.channel_item. They are separate fields, so
     * code that changes one must also change the other to keep them the same.
     */
    public static final int channel_item = com.zalletia.R.layout.channel_item;
    public static final int channelGroupHeader = com.zalletia.R.layout.channel_group_header;
    public static final int channelItem = com.zalletia.R.layout.channel_item;
    /**
     * channelItemOverseas and channelItemOverseasMultiWindow are separate layouts, not aliases of
     * channelItem; passing one in place of another changes which file is inflated.
     */
    public static final int channelItemOverseas = com.zalletia.R.layout.channel_item_overseas;
    public static final int channelItemOverseasMultiWindow = com.zalletia.R.layout.channel_item_overseas_multi_window;
    public static final int device_module_wide_dynamic_setting = com.zalletia.R.layout.device_module_wide_dynamic_setting;
    public static final int devicemanager_add_menu_pro = com.zalletia.R.layout.devicemanager_add_menu_pro;
    public static final int devicemanager_fragment_main_pro = com.zalletia.R.layout.devicemanager_fragment_main_pro;
    public static final int devicemanager_home_newmenu_icons_pro = com.zalletia.R.layout.devicemanager_home_newmenu_icons_pro;
    public static final int dialog_custom_ring_rename = com.zalletia.R.layout.dialog_custom_ring_rename;
    public static final int dialog_edit_remark = com.zalletia.R.layout.dialog_edit_remark;
    public static final int dialog_image_valid_code = com.zalletia.R.layout.dialog_image_valid_code;
    public static final int fileBottomControl = com.zalletia.R.layout.file_bottom_control;
    public static final int fileBottomControlHor = com.zalletia.R.layout.file_bottom_control_hor;
    public static final int fragment_door_preview = com.zalletia.R.layout.fragment_door_preview;
    public static final int fragment_dynamic_tip_dialog = com.zalletia.R.layout.fragment_dynamic_tip_dialog;
    public static final int fragmentShareUserEditLayout = com.zalletia.R.layout.fragment_share_user_edit_layout;
    public static final int layout_play_playback_videocut = com.zalletia.R.layout.layout_play_playback_videocut;
    public static final int layout_player_osd = com.zalletia.R.layout.layout_player_osd;
    public static final int layoutDeviceShareInputView = com.zalletia.R.layout.layout_device_share_input_view;
    public static final int loading = com.zalletia.R.layout.loading;
    public static final int p_dialog_change_value = com.zalletia.R.layout.p_dialog_change_value;
    public static final int p_siren_lights_fragment = com.zalletia.R.layout.p_siren_lights_fragment;
    public static final int sd_activity_awake_time_interval_list = com.zalletia.R.layout.sd_activity_awake_time_interval_list;
    public static final int sd_item_awake_time_layout = com.zalletia.R.layout.sd_item_awake_time_layout;
}
