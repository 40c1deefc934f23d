/*
 * Layout ids from R.layout, mixing snake-case names equal to the resource name with camel-case
 * names such as activityAlarmPush for activity_alarm_push. Each field is a plain int copy with no
 * behavior, so its only use is to be passed wherever Android expects a layout id. No two of these
 * names alias each other: every field reads a different R entry.
 */
package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class Layouts {
    public static final int activity_aimotion_area_settings = com.zalletia.R.layout.activity_aimotion_area_settings;
    public static final int activity_link_device_list = com.zalletia.R.layout.activity_link_device_list;
    public static final int activity_main_add_menu_phone = com.zalletia.R.layout.activity_main_add_menu_phone;
    public static final int activity_main_filter_menu_phone = com.zalletia.R.layout.activity_main_filter_menu_phone;
    public static final int activity_part_detail = com.zalletia.R.layout.activity_part_detail;
    public static final int activity_qr_code = com.zalletia.R.layout.activity_qr_code;
    public static final int activity_sdcard_state = com.zalletia.R.layout.activity_sdcard_state;
    /**
     * Camel-case fields still point at snake-case files, as activityDeviceManagerList at
     * activity_device_manager_list. To find the xml, search for the R name, not the field name.
     */
    public static final int activityAlarmPush = com.zalletia.R.layout.activity_alarm_push;
    public static final int activityDeviceManagerList = com.zalletia.R.layout.activity_device_manager_list;
    public static final int d_bell_window_ds_bell_tip_1x7_ui = com.zalletia.R.layout.d_bell_window_ds_bell_tip_1x7_ui;
    public static final int d_common_fragment_edit_cloud_config_operate = com.zalletia.R.layout.d_common_fragment_edit_cloud_config_operate;
    public static final int dialogConfirm = com.zalletia.R.layout.dialog_confirm;
    public static final int dialogNvrHelp = com.zalletia.R.layout.dialog_nvr_help;
    public static final int fragment_device_list_phone = com.zalletia.R.layout.fragment_device_list_phone;
    public static final int fragment_part_edit = com.zalletia.R.layout.fragment_part_edit;
    public static final int item_device_list = com.zalletia.R.layout.item_device_list;
    public static final int item_link_device = com.zalletia.R.layout.item_link_device;
    public static final int itemDeviceManagerNvr = com.zalletia.R.layout.item_device_manager_nvr;
    public static final int j_devicemanager_item_device_batch_share_result = com.zalletia.R.layout.j_devicemanager_item_device_batch_share_result;
    public static final int message_subscribe_checked_item = com.zalletia.R.layout.message_subscribe_checked_item;
    public static final int message_subscribe_faceselect_activity = com.zalletia.R.layout.message_subscribe_faceselect_activity;
    public static final int message_subscribe_faceview_activity = com.zalletia.R.layout.message_subscribe_faceview_activity;
}
