/*
 * Defines a reusable event for the device manager screens: a set of string event ids plus an
 * optional Android Bundle payload, delivered through the greenrobot EventBus default instance. A
 * sender builds an event with one of the id constants, optionally attaches a Bundle, then calls
 * notifyEvent to post it plainly or as a sticky event. Subscribers receive this same object, and
 * the Bundle is held by reference, so sender and receivers share one payload. Every constant is
 * public and static, and a few are not final, so their values can be reassigned while the app
 * runs.
 */
package com.mm.android.care.common.dmss.devicemanager;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The id is handed straight to the BaseEvent constructor; nothing in this class checks that it is
 * one of the constants below, so any string is accepted as an event id.
 */
public class DeviceManagerCommonEvent extends BaseEvent{
    /**
     * Each constant is the id string itself, and only the value travels with the event, so code
     * comparing ids must use these fields or the exact same literals, not the field names. For
     * example REFRESH_DEVICE_LIST carries "refreshDeviceList" and DEVICE_WORK_MODE carries
     * "work_mode".
     */
    public static final String DEVICE_SAVE_IN_HOST_ACTIVITY = "device_save_in_host_activity";
    public static final String DEVICE_DELETED = "device_deleted";
    public static final String DEVICE_UPDATE_DEPOSIT_STATE = "device_update_deposit_state";
	public static final String LEAVE_WORD_IMG_UPDATE = "leave_word_img_update";
    public static final String REFRESH_DEVICE_LIST = "refreshDeviceList";
    public static final String DEVICE_REFRESH_ACTION = "device_refresh_action";
    public static final String DEVICE_REFRESH_HOME = "device_refresh_home";
    public static final String DEVICE_REFRESH_HOME_LIST = "device_refresh_home_list";
    public static final String DEVICE_VTH_UPDATE_DEFENCE_STATUS = "device_vth_update_defence_status";
    public static final String LOCATE_DEVICE_IN_TOPOLOGY = "locate_device_in_topology";
    public static final String SEARCH_SON_DEVICE_LIST = "search_son_device_list";
    // 登录成功的事件广播
    public static String COMMON_LOGIN = "common_login";

    /** 会话超时, 密码失败广播 */
    public static final String LOGIN_AUTH_FAILED = "login_auth_failed";
    /**
     * The value starts with "request_" and does not follow the field name, so a receiver keyed on
     * a literal must use "request_no_right_err".
     */
    public static final String NO_RIGHT_ERR = "request_no_right_err";
    /** 会话超时, 密码失败广播 */
    public static String LOGIN_AUTH_FAILED_POWER = "login_auth_failed_power";

    public static final String REFRESH_ROOM_EVENT = "refresh_room_event";

    /** 注销事件广播 */
    public static String COMMON_LOGOUT = "common_logout";
    public static final String DEVICE_MANAGER_SOLAR_DETAIL = "device_manager_solar_detail";
    public static final String DEVICE_MANAGER_SOLAR_SETTING = "device_manager_solar_setting";
    public static final String SHOW_APP_TOP_BAR_EVENT = "show_app_top_bar_event";
    public static final String ACCOUNT_UPGRADE_TIPS_ACTION = "account_upgrade_tips_action";
    public static final String CLOUD_IMPORT_ACTION = "cloud_import_action";
    public static final String IMPORT_DEVICE_CARD_ACTION = "import_device_card_action";
    public static final String DEVICE_DELETE_CLOUD_ACTION = "device_delete_cloud_action";
    public static final String DEVICE_EXIT_LIVE_VIEW_ACTION = "device_exit_live_view_action";
    public static final String DEVICE_DELETE_LOCAL_ACTION = "device_delete_local_action";
    public static final String DEVICE_MANAGER_GET_CAMERA_CAP_ACTION = "device_manager_get_camera_cap_action";
    public static final String DEVICE_MANAGER_GET_USB_CAP_ACTION = "device_manager_get_usb_cap_action";
    public static final String DEVICE_ADD_OVER_REFRESH_ACTION = "device_add_over_refresh_action";
    public static final String MODIFY_CHANNEL_NAME_ACTION = "mofify_channel_name_action";


    /**
     * 设备修改密码
     */
    public static final String DEVICE_PWD_MODIFY = "device_pwd_modify";
    /**
     * 设备修改名字
     */
    public static final String DEVICE_NAME_MODITY = "device_name_modify";
    public static final String DEVICE_MODIFY_NICK_NAME_SUCCESS = "device_modify_nick_name_success";
    public static final String PUSH_NEW_DEVICE_STR = "push_new_device_str";
    /** 设备抓图广播 */
    public static final String DEVICE_SNAPSHOT_ACTION = "device_snapshot_action";
    public static final String SHOW_BOTTOM_STAGING_EVENT = "show_bottom_staging_event";
    public static final String EXTERNAL_INPUTVIDEOCHANNEL_EVENT = "external_inputVideoChannel_event";
    /** 设置防区属性 */
    public static final String DEVICE_MODIFY_DEFERENCE_SENSITIVITY = "device_modify_deference_sensitivity";
    /** 消息设置扬声器声音 */
    public static final String DEVICE_MODIFY_ALARM_RING = "device_modify_alarm_ring";
    /**
     * 快速设置IPC进入设置列表
     */
    public static final String IPC_DEVICE_SETTING_EVENT = "ipc_device_setting_event";
    public static final String REFRESH_ARC_AREA_ACTION = "refresh_arc_area_action";
    public static final String REFRESH_ARC_USER_MANAGER_LIST_ACTION = "refresh_arc_user_manager_list_action";
    public static final String REFRESH_ARC_DETAIL_ALARM_PART_LIST_ACTION = "refresh_arc_detail_alarm_part_list_action";
    public static final String ADD_ALARM_PART_ACTION = "add_alarm_part_action";
    public static final String DEVICE_ALARM_BOX_ROOM_ALARM_ICON = "device_alarm_box_room_alarm_icon";
    public static final String DEVICE_MOVE_ALARM_SETTING = "device_move_alarm_setting_event";
    public static final String DEVICE_EXTERNAL_POWER_SUPPLY_SETTING = "device_external_power_supply_setting_event";
    public static final String DEVICE_WIRERESS_PRO_EXTERNAL_INPUT_EVENT = "device_wireress_pro_external_input_event";
    public static final String DEVICE_WIRELESS_EXTERNAL_ANTIDEMOLITION_EVENT = "device_wireless_external_antidemolition_event";
    public static final String EXTERNAL_DELAY_TIME_EVENT = "external_delay_time_event";
    public static final String DEVICE_CARD_DELETE = "device_card_delete";
    public static final String DEVICE_LIST_SMOOTH_SCROLL_TOP = "device_list_smooth_scroll_top";
    public static final String UPDATE_ARC_DEVICE_NAME = "update_arc_device_name";
    public static final String SHARE_TO_OTHER_USER = "share_to_other_user";
    public static final String DEVICE_ARC_ADD_CARD_SUCCESS = "device_arc_add_card_success";
    /**
     * Not final, like COMMON_LOGIN, LOGIN_AUTH_FAILED_POWER, COMMON_LOGOUT and GET_ARC_ALARM_FLAG.
     * Because it is not a compile-time constant it cannot be a switch case label, and any
     * reassignment changes the id for every later sender and receiver that reads the field.
     */
    public static String CHANGE_COMPANY_NOTIFY = "changeCompany";
    public static final String DEVICE_ARC_UPDATE_HOME_STATUS = "device_arc_update_home_status";
    public static final String BELL_CONFIG_ABOUT_SELECT_ACTION = "bell_config_about_select_action";
    /**
     * 登录子界面发送数据用的action
     */
    public static final String DEVICE_MANAGER_3PAGE_ACTION = "device_manager_3page_action";
    /**
     * 登录子界面接收的数据用的action
     */
    public static final String DEVICE_MANAGER_RESULT_ACTION = "device_manager_result_action";
    /**
     * 设置flagkey 在子界面中区分是哪个结果
     */
    public static final String DEVICE_MANAGER_3PAGE_FLAG_KEY = "device_manager_3page_flag_key";
    /**
     * Its value differs from DEVICE_MANAGER_3PAGE_FLAG_KEY, so one Bundle can hold both entries
     * without one overwriting the other.
     */
    public static final String DEVICE_MANAGER_RESULT_FLAG_KEY = "device_manager_result_flag_key";
    public static final String REFRESH_MAIN_POWER_DELAY_TIME = "refresh_main_power_delay_time";
    public static final String BELL_CONFIG_SOUND_INDEX_SELECT_ACTION = "bell_config_sound_index_select_action";
    public static final String MANUAL_INPUT_SN = "manualInputSn";
    /**
     * 用来关闭当前页面
     */
    public static final String DEVICE_CLOSE_CURRENT_PAGE ="device_close_current_page";
    public static final String DEVICE_ARC_PART_DELETE_ONLY_REFRESH_HOME ="device_arc_part_delete_only_refresh_home";
    /**
     * 告警小视频联动设置
     */
    public static final String DEVICE_ARC_PART_ALARMLINKAGEVIDEO_IPC ="device_arc_part_modify_alarmlinkagevideo_ipc";
    public static final String DEVICE_ARC_PART_MODIFYNAME = "device_arc_part_modifyname";
    public static final String DEVICE_ARC_PART_DELETE = "device_arc_part_delete";
    public static final String DEVICE_ARC_PART_DOOR_ALARM = "device_arc_part_door_alarm";
    public static final String DEVICE_ARC_PART_GLASS_BREAK_EXTERNAL_INPUT = "device_arc_part_glass_break_external_input";
    public static final String DEVICE_ARC_PART_SHOCK_EXTERNAL_INPUT = "device_arc_part_shock_external_input";
    public static final String DEVICE_ARC_PART_EXTERNAL_INPUT = "device_arc_part_external_input";
    public static final String DEVICE_ARC_PART_EXTERNAL_TAMPER = "device_arc_part_external_tamper";
    public static final String DEVICE_ARC_PART_KEYBOARD_BRIGHT = "device_arc_part_keyboard_bright";
    public static final String DEVICE_ARC_PART_KEYBOARD_BUTTON_ELEMENT = "device_arc_part_keyboard_button_element";
    public static final String DEVICE_ARC_PART_KEYBOARD_CARD_CRYPT = "device_arc_part_keyboard_card_crypt";
    public static final String DEVICE_ARC_PART_KEYBOARD_CARD_ENABLE = "device_arc_part_keyboard_card_enable";
    public static final String DEVICE_ARC_PART_KEYBOARD_LOCK_CONDITIONS = "device_arc_part_keyboard_lock_conditions";
    public static final String DEVICE_ARC_PART_KEYBOARD_VOLUME = "device_arc_part_keyboard_volume";
    public static final String DEVICE_ARC_PART_MODIFY_ENTEREXITDELAYTIME = "device_arc_part_modify_enterexitdelaytime";
    public static final String DEVICE_ARC_PART_MODIFY_DEFENCESWITCH24H = "device_arc_part_modify_defenceswitch24h";
    public static final String DEVICE_ARC_PART_MODIFY_ALARMDURATION = "device_arc_part_modify_alarmduration";
    public static final String DEVICE_ARC_PART_MODIFY_ALARMLINKAGEVIDEO = "device_arc_part_modify_alarmlinkagevideo";
    public static final String DEVICE_ARC_PART_MODIFY_ALARMLINKAGESINGLE = "device_arc_part_modify_alarmlinkagesingle";
    public static final String DEVICE_ARC_PART_MODIFY_LEDINDICATION = "device_arc_part_modify_ledindication";
    public static final String DEVICE_ARC_PART_MODIFY_LED_BRIGHT = "device_arc_part_modify_led_bright";
    public static final String DEVICE_ARC_PART_MODIFY_ENABLE_CONFIG = "device_arc_part_modify_enable_config";
    public static final String DEVICE_ARC_PART_MODIFY_SOSALARM = "device_arc_part_modify_sosalarm";
    public static final String DEVICE_ARC_PART_MODIFY_EXTERNALDETECTORACCESS = "device_arc_part_modify_externaldetectoraccess";
    public static final String DEVICE_ARC_PART_MODIFY_HOMEMODESTARTSWITCH = "device_arc_part_modify_homemodestartswitch";
    public static final String DEVICE_ARC_PART_MODIFY_HOMEMODESWITCH = "device_arc_part_modify_homemodeswitch";
    public static final String DEVICE_ARC_PART_MODIFY_INPUT_TYPE = "device_arc_part_modify_input_type";
    public static final String DEVICE_ARC_PART_MODIFY_SENSOR_TYPE = "device_arc_part_modify_sensor_type";
    public static final String DEVICE_ARC_PART_MODIFY_VOLUME_STATE = "device_arc_part_modify_volume_state";
    public static final String DEVICE_ARC_PART_MODIFY_SUBSYSTEM_LIST = "device_arc_part_modify_subsystem_list";
    public static final String DEVICE_ARC_PART_MODIFY_SUBSYSTEM = "device_arc_part_modify_subsystem";
    public static final String DEVICE_ARC_PART_MODIFY_SENSITIVITY = "device_arc_part_modify_sensitivity";
    /**
     * Mutable like CHANGE_COMPANY_NOTIFY: if it is reassigned between a post and a check, the
     * sender and the receiver compare against different strings and the event no longer matches.
     */
    public static String GET_ARC_ALARM_FLAG = "get_arc_alarm_flag";
    /**
     * 设置遥控蜂鸣提示音
     */
    public static final String  DEVICE_ARC_PART_MODIFY_BEEPVOLUME= "device_arc_part_modify_beepvolume";
    public static final String DEVICE_ARC_PART_CREATE_SCENE = "device_arc_part_create_scene";
    public static final String DEVICE_ARC_PART_SCENE_ITEM_CLICK = "device_arc_part_scene_item_click";
    public static final String UPDATE_ARC_ALL_DEFENCE_SHOW_STATUS = "update_arc_all_defence_show_status";
    public static final String DEVICE_UPDATE_EDIE_ARC_PART = "device_update_arc_part";
    public static final String DEVICE_ARC_PART_PIRCAM_TEMP_ALARM = "device_arc_part_pircam_temp_alarm";
    public static final String DEVICE_ARC_PART_PIRCAM_WIFI_SETTING = "device_arc_part_pircam_wifi_setting";
    public static final String DEVICE_ARC_PART_PIRCAM_CONNECT_WIFI_SUCCESS = "device_arc_part_pircam_connect_wifi_success";
    public static final String DEVICE_ARC_PART_PIRCAM_CAPTURE = "device_arc_part_pircam_capture";
    public static final String ACCESS_CHANNEL_NUM = "access_channel_num";
    /**
     * The value is only "work_mode", without the "device_" prefix that the field name suggests.
     */
    public static final String DEVICE_WORK_MODE = "work_mode";
    // 4G 太阳能 配置定时唤醒的广播
    public static final String DEVICE_4G_SOLAR_IPC_WAKE_UP_TIME = "time_wake_up";

    /**
     * The value "upgradeComplete" is camel case and shares no words with the field name apart from
     * the upgrade stem.
     */
    public static final String DEVICE_CLOUD_UPGRAD = "upgradeComplete";
    public static final String DEVICE_SHARE_NUM = "device_share_num";
    public static final String DEVICE_ARC_PART_OPERATION_MODE = "device_arc_part_operation_mode";
    public static final String DEVICE_ARC_PART_SHOCK_SETTING = "device_arc_part_shock_setting";
    public static final String DEVICE_ARC_PART_TILT_SETTING = "device_arc_part_tilt_setting";
    public static final String DEVICE_ARC_PART_OUTPUT_TYPE = "device_arc_part_output_type";
    public static final String DEVICE_ARC_PART_OUTPUT_MODE = "device_arc_part_output_mode";
    public static final String DEVICE_ARC_PART_UPGRADE_SUCCESS = "device_arc_part_upgrade_success";
    public static final String DEVICE_ARC_PART_MODIFY_MISS_PRESS = "device_arc_part_modify_miss_press";
    public static final String DEVICE_ARC_PART_MODIFY_POWERLAUNCH = "device_arc_part_modify_powerlaunch";
    public static final String DEVICE_ARC_UPDATE_ARC = "device_arc_update_arc";
    public static final String DEVICE_ARC_UPDATE_OUTPUT_STATUS = "device_arc_update_output_status";
    public static final String DEVICE_ARC_PART_MODIFY_RELAY_ENABLE = "device_arc_part_modify_relay_enable";
    public static final String DEVICE_ARC_PART_MODIFY_ALARM_TYPE = "device_arc_part_modify_alarm_type";
    public static final String DEVICE_TIME_TEST = "device_time_test";
    /**
     * 用来传递子设备信息
     */
    public static final String DEVICE_MANAGER_SECURITY_ZONES_ABOUT_FRAGMENT_FLAG = "device_manager_security_zones_about_fragment_flag";
    /**
     * The *_FRAGMENT_FLAG and *_RESULT_FLAG constants come in pairs whose strings differ only in
     * the fragment or result segment, so each direction of a page exchange has its own distinct
     * id.
     */
    public static final String DEVICE_MANAGER_MODIFY_PWD_FRAGMENT_FLAG = "device_manager_modify_pwd_fragment_flag";
    public static final String DEVICE_MANAGER_ABOUT_GATEWAY_PART_FRAGMENT_FLAG = "device_manager_about_gateway_part_fragment_flag";
    public static final String DEVICE_NO_PERMISSION = "device_no_permission";
    public static final String POP_TO_SCAN_V2 = "pop_to_scan_v2";
    public static final String DEVICE_MANAGER_WHITE_LIGHT_VALUE_FRAGMENT_FLAG = "device_manager_white_light_vale_fragment_flag";
    public static final String DEVICE_MANAGER_WHITE_LIGHT_VALUE_RESULT_FLAG = "device_manager_white_light_vale_result_flag";
    /**
     * String matching is case-sensitive, and this value ends in uppercase "TYPE"; a lowercase
     * literal "device_transfer_success_delete_type" would not match it.
     */
    public static final String DEVICE_TRANSFER_SUCCESS_DELETE_TYPE = "device_transfer_success_delete_TYPE";
    /**
     * 用来传递子设备信息，在各个page 中传递数据
     */
    public static final String DEVICE_MANAGER_MODIFY_AREA_CONFIG_FRAGMENT_FLAG = "device_manager_modify_area_config_fragment_flag";
    public static final String DEVICE_MANAGER_MODIFY_ZONE_CONFIG_FRAGMENT_FLAG = "device_manager_modify_zone_config_fragment_flag";
    public static final String DEVICE_MANAGER_ALARM_SOUND_LIST_FRAGMENT_FLAG = "device_manager_alarm_sound_list_fragment_flag";
    public static final String DEVICE_MANAGER_DETECTION_SENSITIVITY_FRAGMENT_FLAG = "device_manager_detection_sensitivity_fragment_flag";
    public static final String DEVICE_MANAGER_LINKED_DEVICE_LIST_FRAGMENT_FLAG = "device_manager_linked_device_list_fragment_flag";
    public static final String DEVICE_MANAGER_PGM_MODIFY_CONFIG_FRAGMENT_FLAG = "device_manager_pgm_modify_config_fragment_flag";
    public static final String DEVICE_MANAGER_MODIFY_ZONE_NAME_FRAGMENT_FLAG = "device_manager_modify_zone_name_fragment_flag";
    public static final String DEVICE_MANAGER_MODIFY_AREA_NAME_FRAGMENT_FLAG = "device_manager_modify_area_name_fragment_flag";
    /**
     * Result-side counterparts of the fragment flags above. For example,
     * DEVICE_MANAGER_MODIFY_AREA_CONFIG_FRAGMENT_FLAG pairs with this constant, and the two values
     * differ only in "fragment" versus "result".
     */
    public static final String DEVICE_MANAGER_MODIFY_AREA_CONFIG_RESULT_FLAG = "device_manager_modify_area_config_result_flag";
    public static final String DEVICE_MANAGER_LINK_DEVICE_LIST_RESULT_FLAG = "device_manager_link_device_list_result_flag";
    public static final String DEVICE_MANAGER_ALARM_SOUND_LIST_RESULT_FLAG = "device_manager_alarm_sound_list_result_flag";
    public static final String DEVICE_MANAGER_MODIFY_ZONE_CONFIG_RESULT_FLAG = "device_manager_modify_zone_config_result_flag";
    public static final String DEVICE_MANAGER_DETECTION_SENSITIVITY_RESULT_FLAG = "device_manager_detection_sensitivity_result_flag";
    public static final String DEVICE_MANAGER_MODIFY_ZONE_NAME_RESULT_FLAG = "device_manager_modify_zone_name_result_flag";
    public static final String DEVICE_MANAGER_MODIFY_AREA_NAME_RESULT_FLAG = "device_manager_modify_area_name_result_flag";
    /**
     * The value uses "device_mgr_" while the field name spells out DEVICE_MANAGER, so a literal
     * match must use the short form.
     */
    public static final String DEVICE_MANAGER_GOTO_SOLAR_LIST_WITH_NEW_NAME = "device_mgr_goto_solar_list_with_new_name";
    public static final String MODIFY_WIRED_ALARM_DEVICE_ZONE_NAME = "modify_wired_alarm_device_zone_name";
    public static final String MODIFY_WIRED_ALARM_DEVICE_AREA_NAME = "modify_wired_alarm_device_area_name";
    /**
     * Stays null unless a Bundle is passed to the constructor or to setBundle. It stores the
     * caller's Bundle itself, not a copy, so later changes the caller makes to that Bundle show
     * through getBundle.
     */
    private Bundle bundle;

    /**
     * Creates an event with no payload; getBundle returns null until setBundle is called, so
     * receivers of such ids must null-check before reading extras.
     */
    public DeviceManagerCommonEvent(String eventId) {
        super(eventId);
    }

    /**
     * Accepts a null bundle, which leaves the event in the same state as the one-argument
     * constructor.
     */
    public DeviceManagerCommonEvent(String eventId, Bundle bundle) {
        super(eventId);
        this.bundle = bundle;
    }

    /**
     * Returns the stored reference directly, so a receiver that adds or removes extras changes
     * what every other subscriber of the same posted event sees.
     */
    public Bundle getBundle() {
        return bundle;
    }


    /**
     * Replacing the Bundle after a sticky post also changes what later sticky subscribers get,
     * because EventBus keeps this very object rather than a snapshot.
     */
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Posts to the shared default bus, so only subscribers registered on EventBus.getDefault() get
     * it. The event is not retained, so a subscriber that registers after the post never sees it.
     * Subscribers using the POSTING thread mode run on the caller's thread before post returns.
     */
    @Override
    public void notifyEvent() {
        EventBus.getDefault().post(this);
    }

    @Override
    public void notifyEvent(boolean isSticky) {
        // The sticky case posts a sticky event. notifyEvent(false) sends a plain dispatch,
        // the same as notifyEvent().
        if (isSticky) {
            // EventBus keeps one sticky event per class, so this replaces any earlier sticky
            // DeviceManagerCommonEvent whatever its id. For example, a sticky DEVICE_DELETED
            // followed by a sticky REFRESH_DEVICE_LIST leaves only the REFRESH_DEVICE_LIST event
            // for subscribers that register later.
            EventBus.getDefault().postSticky(this);
        } else {
            // Calls the overridable notifyEvent() instead of posting directly, so a subclass that
            // overrides notifyEvent() changes this non-sticky path too.
            notifyEvent();
        }
    }
}
