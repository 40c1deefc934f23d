/*
 * Event that carries a string action and an optional Bundle through the app's event bus. A sender
 * builds it with one of the action constants below, may attach extras, and calls notifyEvent to
 * post it on the default dispatcher. Receivers tell events apart by the action string and read any
 * extras from the bundle. Several constants are aliases initialised from others, so they share a
 * value: an event posted under either name has the same action, and receivers cannot tell which
 * name the sender used.
 */
package app.event2;

import android.os.Bundle;

import com.mm.android.care.common.eventbus.event.BaseEvent;

import events.EventDispatcher;

public class ActionEvent extends BaseEvent {
    /**
     * Null when the single-argument constructor is used and setBundle is never called, so
     * receivers have to allow for a missing bundle.
     */
    Bundle bundle;

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Leaves the bundle null; extras can still be attached with setBundle before notifyEvent is
     * called.
     */
    public ActionEvent(String action) {
        super(action);
    }

    /**
     * Stores the given bundle reference as is, so changes the sender makes to that bundle later
     * are visible through getBundle.
     */
    public ActionEvent(String action,Bundle bundle){
        super(action);
        this.bundle = bundle;
    }

    /**
     * Posts this object through the dispatcher's default instance; delivery order and threading
     * are decided by the dispatcher, not here.
     */
    public void notifyEvent() {
        EventDispatcher.getDefault().post(this);
    }

    /**
     * Matching is on the exact string, so each value must stay unique unless two names are meant
     * to trigger the same handling.
     */
    public static String cloudPwdConfimResultAction = "cloud_pwd_confim_result_action";  //云密码验证结果
    public static String cloudPwdConfimResultActionFloatwindow="cloud_pwd_confim_result_action_floatwindow"; //云密码验证结果（悬浮窗口）

    public static String changePlayPskAction = "change_play_psk_action";

    public static String changePlayPwdAction = "change_play_pwd_action";

    public static String playSpeedSetAction = "play_speed_set_action";
    //关闭悬浮窗发布关闭按钮事件
    public static String closeFloatWindow = "close_float_window";


    /**
     * Sleep handling uses three separate values: this one, cancelPrepareSleep and
     * prepareSleepAction below, each matched independently.
     */
    public static String sleepModeAction = "sleep_mode_action";

    public static String cancelPrepareSleep = "cancel_prepare_sleep";

    public static String sharedLinStop = "shared_lin_stop";

    //屏幕横、竖屏
    public static String orientationChangedEvent = "Orientation_Changed_Event";

    //观看回放跳到横屏回放
    public static String playLandPlaybackEvent = "play_land_playback_event";
    public static String playOrStopActionEvent = "play_or_stop_action_event";

    //在回放播放页 恢复到预览页
    public static String playGoToPreviewPageEvent = "play_go_to_preview_page_event";

    public static String playStreamModeChangeEvent = "play_stream_mode_change_evnent";
    public static String changeLoginModeEvent = "change_login_mode_event";

    //开启对讲
    public static String deviceChannelTalkOpenAction = "device_channel_talk_open_action";
    //关闭ptz
    public static String ptzCloseAction = "ptz_close_action";

    //开始录像
    public static String recordStartAction = "record_start_action";

    //停止录像
    public static String recordStopAction = "record_stop_action";

    //双目IPC大画面、小画面播放
    public static String doubleIpcPortClickBigAction = "double_ipc_port_click_big_action";
    /**
     * The small-picture, big-picture and full-screen actions have distinct values, so a receiver
     * can tell which of the two ports, or full screen, was chosen.
     */
    public static String doubleIpcPortClickSmallAction = "double_ipc_port_click_small_action";
    public static String doubleIpcPortFullScreenAction = "double_ipc_port_full_screen_action";

    //双画面切换播放
    public static String doubleIpcPortStartSwitchAction = "double_ipc_port_start_switch_action";

    //双目IPC切换码流
    public static String doubleIpcStreamAction = "double_ipc_stream_action";
    //双目IPC切换码流时，传递小画面playport
    public static String doubleIpcStreamPortAction = "double_ipc_stream_port_action";

    //play_cover 点击快捷栏
    public static String controlFavAction = "control_fav_action";
    //play_cover 快捷栏点击后，收到error刷新事件
    public static String playCoverErrorTipRefresh = "play_cover_error_tip_refresh";



    public static String favAddAction = "fav_add_action";
    public static String playCoverRefreshFloatWindow = "play_cover_refresh_float_window";

    //添加门禁到常用设备
    public static String favAddDoorAction = "fav_add_door_action";

    //修改分屏数量
    public static String clickScreenSplit= "click_screen_split";

    public static String favItemClickAction = "fav_item_click_action";
    public static String replayFor4gNetwork = "replay_for_4g_network";
    public static String favDoorItemClickAction = "fav_door_item_click_action";

    //点击更多操作事件
    public static String moreControlOpenAction = "more_control_open_action";

    public static String refreshTopControlAction = "refresh_top_control_action";

    //关闭更多操作事件
    public static String moreControlCloseAction = "more_control_close_action";

    public static String openTalkListAction = "open_talk_list_action";

    /**
     * This value is upper case, unlike most others; since matching is exact, the case matters to
     * receivers.
     */
    public static String ptzFavoritePointSaveAction = "PTZ_FAVORITE_POINT_SAVE_ACTION";

    public static String ptzOpenAction = "ptz_open_action";

    public static String openCollectionHomeAction = "open_collection_home_action";

    public static String addPreviewChildControlAction = "add_preview_child_control_action";


    public static String addPtzControlViewAction = "add_ptz_control_view_action";

    public static String addColorControlViewAction = "add_color_control_view_action";

    public static String addFishEyeViewAction = "add_fish_eye_view_action";

    public static String exitFishEyeViewAction = "exit_fish_eye_view_action";

    public static String removeControlViewAction = "remove_control_view_action";
    public static String restoreDefaultViewAction = "restore_default_view_action";

    public static String configOpenAction = "config_open_action";
    public static String rainbrushOpenAction = "rainbrush_open_action";
    public static String pirOpenAction = "pir_open_action";
    public static String showCloudPwdDialogAction = "show_cloud_pwd_dialog_action";

    public static String cloudPwdConfimAction = "cloud_pwd_confim_action";  //在播放页阿里云密码输入框验证密码

    public static String cloudPwdConfimActionFloatwindow  = "cloud_pwd_confim_action_floatwindow";  //在悬浮窗阿里云密码输入框验证密码

    public static String showDevPwdDialogAction = "show_dev_pwd_dialog_action";

    //显示唤醒设备
    public static String showWakeUpDeviceAction = "show_wake_up_device_action";

    public static String devPwdConfimAction = "dev_pwd_confim_action";

    /**
     * Float-window variants such as this one use values different from their play-page
     * counterparts, so a play page and a float window can each react only to their own
     * confirmation events.
     */
    public static String devPwdConfimActionFloatwindow = "dev_pwd_confim_action_floatwindow";

    public static String doorDevListStateAction = "door_dev_list_state_action";   //存有门禁的设备在云密码页面播放错误后调用此action  刷新列表并提示用户同意共享授权

    public static String landAddGroup = "land_add_group";
    // Clicks on a play window's own controls (play/BaseCustomView) and the PTZ window opening.
    public static String helpAction = "help_action";
    public static String prepareSleepAction = "prepare_sleep_action";
    public static String autoHideAction = "auto_hide_action";
    public static String streamInfoAction = "stream_info_action";
    public static String settingsAction = "settings_action";
    public static String retryAction = "retry_action";
    public static String floatWindowRetryAction = "float_window_retry_action";
    /**
     * Alias of ptzOpenAction: posting under either name gives the same action string.
     */
    public static String PTZ_WINDOW_OPENED = ptzOpenAction;
    public static String streamSwitchUnavailableAction = "stream_switch_unavailable_action";

    /**
     * The preview fragment's action names. Those with the same meaning as an action above are that
     * action; the others are the page's own actions, told apart by distinct values.
     */
    public static String OPEN_TALK = deviceChannelTalkOpenAction;
    /** Talk asked from the dual-eye camera's portrait bar: the talk open action. */
    public static String talkPortAction = deviceChannelTalkOpenAction;
    /**
     * Each alias copies the source constant's value when the class is initialised; if the source
     * is reassigned later, the alias keeps the earlier value.
     */
    public static String OPEN_PTZ = ptzOpenAction;
    public static String PTZ_CLOSED = ptzCloseAction;
    public static String FISHEYE_CLOSE = exitFishEyeViewAction;
    public static String RESET_VIEWS = restoreDefaultViewAction;
    public static String OPEN_CONFIG = configOpenAction;
    public static String OPEN_RAIN_BRUSH = rainbrushOpenAction;
    public static String OPEN_MORE = moreControlOpenAction;
    public static String CLOSE_MORE = moreControlCloseAction;
    public static String ADD_COLLECTION_HOME = openCollectionHomeAction;
    /**
     * Each of the page's own actions begins with "preview_", which no shared action above uses, so
     * they never collide with those.
     */
    public static String CREATE_GROUP = "preview_create_group";
    public static String ADD_TO_GROUP = "preview_add_to_group";
    public static String SHOW_GROUP = "preview_show_group";
    public static String QUALITY_CHANGED = "preview_quality_changed";
    public static String FISHEYE_INSTALL_MODE = "preview_fisheye_install_mode";
    public static String FISHEYE_DISPLAY_MODE = "preview_fisheye_display_mode";
    public static String FISHEYE_CONTROL = "preview_fisheye_control";
    public static String FISHEYE_TRACK = "preview_fisheye_track";
    public static String LIGHT_CONTROL = "preview_light_control";
    public static String CRUISE_START = "preview_cruise_start";
    public static String CRUISE_STOP = "preview_cruise_stop";
    /**
     * Distinct from CLOSE_WINDOW and PLAY_STATE_SWITCH below; a receiver matching one of them does
     * not react to the others.
     */
    public static String STOP_ALL = "preview_stop_all";
    public static String OPEN_STREAM = "preview_open_stream";
    public static String OPEN_STREAM_PORT = "preview_open_stream_port";
    public static String FILTER_OPEN = "preview_filter_open";
    public static String ZOOM_FOCUS_OPEN = "preview_zoom_focus_open";
    public static String GROUP_SAVED = "preview_group_saved";
    public static String EXIT_FULL_SCREEN = "preview_exit_full_screen";
    public static String REFRESH_PLAY = "preview_refresh_play";
    public static String CLOSE_WINDOW = "preview_close_window";
    public static String PLAY_STATE_SWITCH = "preview_play_state_switch";
    /**
     * Alias of ptzFavoritePointSaveAction, so a receiver matching either name handles events
     * posted under both.
     */
    public static String FAVORITE_POINT_MODE = ptzFavoritePointSaveAction;
}
