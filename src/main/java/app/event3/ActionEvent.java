/*
 * Defines an EventBus event identified by an action string, which is handed to BaseEvent, with an
 * optional Bundle for extra data. The class also holds the set of action strings used by playback,
 * PTZ, talk, fish-eye, download and float-window features. A sender builds an ActionEvent with one
 * of these strings, may attach a Bundle, and calls notifyEvent, which posts the event on the
 * default EventBus instance. Subscribers receive that same object and read the action and the
 * Bundle from it.
 */
package app.event3;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Each instance is one message: the constructor passes the action to BaseEvent, and any payload
 * lives in bundle.
 */
public class ActionEvent extends BaseEvent {

    /**
     * Payload for the action. It is null when the one-argument constructor is used and setBundle
     * is never called, so receivers must handle a missing Bundle. It is package-private, so
     * classes in app.event3 can read it without getBundle.
     */
    Bundle bundle;

    /**
     * Each action is identified by the string value stored in its field. The field name is only a
     * handle, so a sender and a receiver agree on an event only when they use the same value.
     */
    public static String PTZ_OPEN_ACTION = "ptz_open_action";
    public static String PTZ_CLOSE_ACTION = "ptz_close_action";
    public static String PTZ_RE_OPEN_ACTION = "ptz_re_open_action";
    /**
     * The CONTROL_LAND_ keys carry the landscape prefix in their values too, for example
     * control_land_smooth_action, so they never match the plain CONTROL_ keys below.
     */
    public static String CONTROL_LAND_SMOOTH_ACTION = "control_land_smooth_action";
    public static String CONTROL_LAND_PICFLIP_ACTION = "control_land_picflip_action";
    public static String CONTROL_LAND_NETADAPT_ACTION = "control_land_netadapt_action";
    public static String LAND_ADD_GROUP = "land_add_group";
    public static String CONTROL_OPERATE_ACTION = "control_operate_action";
    public static String CONTROL_FAV_ACTION = "control_fav_action";
    public static String CONTROL_SPLIT_ACTION = "control_split_action";
    public static String CONTROL_STREAM_ACTION = "control_stream_action";
    /**
     * Record start and record stop are separate keys. PRIVACY_RECORD_STOP_ACTION holds a different
     * value from RECORD_STOP_ACTION, so a handler for one of them does not see the other.
     */
    public static String RECORD_START_ACTION = "record_start_action";
    public static String RECORD_STOP_ACTION = "record_stop_action";
    public static String PRIVACY_RECORD_STOP_ACTION = "privacy_record_stop_action";
    public static String FAV_ADD_ACTION = "fav_add_action";
    /**
     * This value differs from fav_add_action, so door favourites need their own handler. The same
     * holds for the door item click key further down.
     */
    public static String FAV_ADD_DOOR_ACTION = "fav_add_door_action";
    public static String FAV_ITEM_CLICK_ACTION = "fav_item_click_action";
    public static String OPEN_TALK_LIST_ACTION = "open_talk_list_action";
    public static String RESTORE_DEFAULT_VIEW_ACTION = "restore_default_view_action";
    public static String OPEN_COLLECTION_HOME_ACTION = "open_collection_home_action";
    public static String OPEN_ZOOM_FOCUS_ACTION = "open_zoom_focus_action";
    public static String CLOSE_ZOOM_FOCUS_ACTION = "close_zoom_focus_action";
    public static String OPEN_APERTURE_ACTION = "open_aperture_action";
    public static String FAV_DOOR_ITEM_CLICK_ACTION = "fav_door_item_click_action";
    public static String ZOOM_IN_WINDOW_ACTION = "zoom_in_window_action";
    public static String CONFIG_OPEN_ACTION = "config_open_action";
    public static String PREVIEW_LOADING_ACTION = "preview_loading_action";
    /**
     * The device-password and cloud-password flows each have a show key, a confirm key and a
     * float-window confirm key. The _FLOATWINDOW values append _floatwindow, so a float-window
     * confirm never matches the main confirm key.
     */
    public static String SHOW_DEV_PWD_DIALOG_ACTION = "show_dev_pwd_dialog_action";
    public static String DEV_PWD_CONFIM_ACTION = "dev_pwd_confim_action";
    public static String DEV_PWD_CONFIM_ACTION_FLOATWINDOW = "dev_pwd_confim_action_floatwindow";
    public static String SHOW_CLOUD_PWD_DIALOG_ACTION = "show_cloud_pwd_dialog_action";
    public static String CLOUD_PWD_CONFIM_ACTION = "cloud_pwd_confim_action";
    public static String CLOUD_PWD_CONFIM_ACTION_FLOATWINDOW = "cloud_pwd_confim_action_floatwindow";
    /**
     * Cloud-password confirm results have their own pair of keys, separate from the confirm
     * request keys above, again split into a main key and a float-window key.
     */
    public static String CLOUD_PWD_CONFIM_RESULT_ACTION = "cloud_pwd_confim_result_action";
    public static String CLOUD_PWD_CONFIM_RESULT_ACTION_FLOATWINDOW = "cloud_pwd_confim_result_action_floatwindow";
    public static String CHANGE_PLAY_PWD_ACTION = "change_play_pwd_action";
    public static String UPDATE_PLAY_PWD_ACTION = "update_play_pwd_action";
    public static String MARK_PENDING_DISMISS_ACTION = "mark_pending_dismiss_action";
    //设备唤醒监听
    public static String SHOW_WAKE_UP_DEVICE_ACTION = "show_wake_up_device_action";
    public static String NORMAL_STREAM_CHANGE_SUCCESS = "normal_stream_change_success";
    /** The old landscape bar posts it when the sound button can't toggle the sound. */
    public static String eventSoundDisabled = "event_sound_disabled";
    public static String PLAY_COVER_REFRESH_FLOAT_WINDOW = "play_cover_refresh_float_window";
    public static String PLAY_COVER_ERROR_TIP_REFRESH = "play_cover_error_tip_refresh";
    /**
     * Unlike most keys, its value is upper case and equals the field name.
     */
    public static String OPEN_PTZ_PRESENT = "OPEN_PTZ_PRESENT";   //打开预置点列表
    public static String PLAYBACK_SEEK_TIME = "playback_seek_time";
    public static String PLAYBACK_DOWNLOAD_STATUS = "playback_download_status";
    public static String PLAYBACK_DOWNLOAD_ADD_TASK = "playback_download_add_task";
    public static String VTH_PLAY_HANG_UP = "vth_play_hang_up";
    public static String SHARED_LIN_STOP = "shared_lin_stop";
    public static String HEADSET_STATE_CHANGE = "headset_state_change";
    public static String SMB_PWD_MODIFY_ACTION = "smb_pwd_modify_action";
    public static String BLUETOOTH_HEADSET_STATE_CHANGE = "bluetooth_headset_state_change";
    public static String RESET_FILTER_DATA_ACTION = "reset_filter_data_action";
    public static String ADD_PREVIEW_CHILD_CONTROL_ACTION = "add_preview_child_control_action";
    public static String PREVIEW_STREAM_PLAY = "preview_stream_play";
    public static String DORMANT_LOCATION_CHANGE = "dormant_location_change";
    public static String LIGHT_OPEN_ACTION = "light_open_action";
    public static String LIGHT_CLOSE_ACTION = "light_close_action";
    /**
     * RAIN_BRUSH_OPEN and RAIN_BRUSH_CLOSE hold different values from RAIN_BRUSH_OPEN_ACTION and
     * RAIN_BRUSH_CLOSE_ACTION further down, so these are four separate events.
     */
    public static String RAIN_BRUSH_OPEN = "rain_brush_open";
    public static String RAIN_BRUSH_CLOSE = "rain_brush_close";
    public static String SPLIT_SCREEN_ACTION = "split_screen_action";
    /**
     * Its value, click_screen_split, does not follow the field name and differs from
     * split_screen_action on the line above, so the two keys are distinct events.
     */
    public static String SHOW_SPLIT = "click_screen_split";
    public static String DOUBLE_IPC_PLAY_MESSAGE = "double_ipc_play_message";
    public static String DOUBLE_IPC_STREAM_PORT_ACTION = "double_ipc_stream_port_action";
    public static String IPC_STREAM_ACTION = "ipc_stream_action";
    /**
     * Its value is upper case, like OPEN_PTZ_PRESENT.
     */
    public static String SCREEN_ACTION = "SCREEN_ACTION";
    public static String OPEN_CRUISE_ACTION = "open_cruise_action";
    public static String OPEN_ADD_CRUISE_ACTION = "open_add_cruise_action";
    /**
     * The DOUBLE_IPC_PORT_ keys are four distinct values covering the big click, full screen,
     * small click and switch start.
     */
    public static String DOUBLE_IPC_PORT_CLICK_BIG_ACTION = "double_ipc_port_click_big_action";
    public static String DOUBLE_IPC_PORT_FULL_SCREEN_ACTION = "double_ipc_port_full_screen_action";
    public static String DOUBLE_IPC_PORT_CLICK_SMALL_ACTION = "double_ipc_port_click_small_action";
    public static String DOUBLE_IPC_PORT_START_SWITCH_ACTION = "double_ipc_port_start_switch_action";
    //对讲相关事件
    public static String  DEVICE_CHANNEL_TALK_OPEN_ACTION_NEW_CHANNEL = "device_channel_talk_open_action_new_channel";
    public static String  DEVICE_CHANNEL_TALK_OPEN_ACTION = "device_channel_talk_open_action";
    public static String  DEVICE_CHANNEL_TALK_LOADING_ACTION= "device_channel_talk_loading_action";
    public static String  DEVICE_CHANNEL_TALK_CLOSE_LAND = "device_channel_talk_close_land";
    //对讲相关事件结束
    public static String  FAVORITE_ICON_CLICK_ACTION = "favorite_icon_click_action";//收藏点击
    public static String HOME_MEMORY_SWITCH_ACTION = "home_memory_switch_action";
    public static String FUNCTION_COMMAND_ACTION = "function_command_action";  //功能指令
    /**
     * Its value keeps mixed case, Orientation_Changed_Event, rather than the lower-case style of
     * most keys.
     */
    public static String ORIENTATION_CHANGED_EVENT = "Orientation_Changed_Event";  //横竖屏切换事件
    /**
     * The three PTZ_FAVORITE_POINT keys use upper-case values equal to their field names.
     */
    public static String PTZ_FAVORITE_POINT_START_ACTION = "PTZ_FAVORITE_POINT_START_ACTION";  //云台预置点启用
    public static String PTZ_FAVORITE_POINT_SAVE_ACTION = "PTZ_FAVORITE_POINT_SAVE_ACTION";  //云台预置点保存
    public static String PTZ_FAVORITE_POINT_STOP_ACTION = "PTZ_FAVORITE_POINT_STOP_ACTION";  //云台预置点停用
    public static String EXIT_FISH_EYE_DIALOG = "exit_fish_eye_dialog";  //退出鱼眼弹窗
    public static String EXIT_FISH_EYE_VIEW_ACTION = "exit_fish_eye_view_action";  //退出鱼眼视图
    public static String ADD_PTZ_CONTROL_VIEW_ACTION = "add_ptz_control_view_action";  //添加云台控制视图
    public static String ADD_COLOR_CONTROL_VIEW_ACTION = "add_color_control_view_action";  //添加图像控制视图
    public static String ADD_FISH_EYE_VIEW_ACTION = "add_fish_eye_view_action";  //添加鱼眼控制视图
    public static String ADD_MORE_FUNC_VIEW_ACTION = "add_more_func_view_action";  //添加更多功能控制视图
    public static String REMOVE_CONTROL_VIEW_ACTION = "remove_control_view_action";  //移除控制视图
    public static String REFRESH_TOP_CONTROL_ACTION = "refresh_top_control_action";  //刷新标题栏功能
    public static String PLAY_BOTTOM_CONTROL_VIEW_VISIBILITY = "play_bottom_control_view_visibility";//点击全屏默认控件显示隐藏
    public static String RAIN_BRUSH_OPEN_ACTION = "rain_brush_open_action";  //点击雨刷
    public static String PIR_OPEN_ACTION = "pir_open_action";  //点击人体感应
    public static String PIR_CLOSE_ACTION = "pir_close_action";  //关闭人体感应
    public static String RAIN_BRUSH_CLOSE_ACTION = "rain_brush_close_action";  //点击关闭雨刷
    public static String FISH_EYE_ACTION = "fish_eye_action";  //鱼眼操作
    public static String FISH_EYE_VR_OPEN = "fish_eye_vr_open";  //鱼眼事件
    public static String FISH_EYE_VR_CLOSE = "fish_eye_vr_close";  //鱼眼事件
    public static String FISH_EYE_CORRECT_OPEN = "fish_eye_correct_open";  //鱼眼事件
    public static String FISH_EYE_CORRECT_CLOSE = "fish_eye_correct_close";  //鱼眼事件
    public static String FISH_EYE_NOT_SUPPORT = "fish_eye_not_support";  //鱼眼事件
    public static String PLAY_BOTTOM_CONTROL_VIEW_GONE= "play_bottom_control_view_gone";  //底部控件隐藏
    public static String CANCEL_PREPARE_SLEEP = "cancel_prepare_sleep";
    public static String SLEEP_MODE_ACTION = "sleep_mode_action";  //进入休眠
    public static String PREVIEW_CALIBRATION_PTZ_RESET_ACTION = "preview_calibration_ptz_reset_action";  //云台回中
    public static String PB_OPEN_DEVICE_LIST_ACTION = "pb_open_device_list_action";  //显示通道列表
    public static String OPEN_SELECT_SPEED_PLAY_LAND = "open_select_speed_play_land";  //显示倍速播放列表
    public static String PREVIEW_CELL_WINDOW_MAX = "preview_cell_window_max";  //切换到单个
    public static String FUNCTION_COMMAND_RESULT = "function_command_result";  //功能指令执行结果
    public static String PLAY_SPEED_SET_ACTION = "play_speed_set_action";  //设置控制盘播放倍速按钮
    public static String CHANGE_LOGIN_MODE_EVENT = "change_login_mode_event";
    public static String DOOR_DEV_LIST_STATE_ACTION = "door_dev_list_state_action";
    public static String REPLAY_FOR_4G_NETWORK = "replay_for_4g_network";
    public static String CLOSE_FLOAT_WINDOW = "close_float_window";
    public static String VTO_LOCK_ACTION = "vto_lock_action";
    public static String CHANGE_PLAY_PSK_ACTION = "change_play_psk_action";//修改播放psk秘钥


    /**
     * Creates an event with no payload, so getBundle returns null until setBundle is called.
     */
    public ActionEvent(String action) {
        super(action);
    }

    /**
     * Stores the given Bundle reference as the payload. Passing null gives the same result as the
     * one-argument constructor.
     */
    public ActionEvent(String action, Bundle bundle) {
        super(action);
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Replaces the payload. Because notifyEvent posts this same instance, a call made after
     * posting changes what a subscriber still holding the object will read.
     */
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Posts this instance on EventBus.getDefault(), with delivery following each subscriber's
     * thread mode. Attach the Bundle before calling, because subscribers receive this very object.
     */
    public void notifyEvent() {
        EventBus.getDefault().post(this);
    }
}
