/*
 * Application-wide event type: one class carries dozens of actions, each a string code passed to
 * BaseEvent, plus an optional Bundle of extras. A sender builds an instance with one of these
 * constants, fills the bundle if needed and calls notifyEvent. That call posts the event on the
 * default EventBus and then hands the bundle and code to PushHandlerKt.handleDMSSEventBusMessage.
 * EventBus delivers by class, so every subscriber to this type receives all of these actions and
 * can tell them apart only by the code or the bundle.
 */
package com.mm.android.mobilecommon.dmss.event;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.utils.PushHandlerKt;

import org.greenrobot.eventbus.EventBus;

public class DMSSCommonEvent extends BaseEvent {

    /**
     * The string value, not the field name, is what travels in the event. Here the value leaves
     * out the word local, so code has to refer to the constant rather than retype a string built
     * from the name.
     */
    public static String DELETE_LOCAL_VIDEO_IMAGE_FILE = "delete_video_image_file";

    public static String LIST_REFRESH_ACTION = "list_refresh_action";

    //修改用户头像
    public static String USER_HEAD_IMG_UPDATE = "user_head_img_update";

    /**
     * These are two separate codes that differ only by the trailing 2, so a subscriber checking
     * one of them never reacts to the other.
     */
    public static String CHECKUPGRADERESULT_ACTION = "checkUpgradeResult_action";
    public static String CHECKUPGRADERESULT_ACTION2 = "checkUpgradeResult_action2";

    // 更新平台
    public static String UPDATE_PLATFORM_ACTION = "update_platform_action";

    /**
     * Three codes for open, modify and close. Each is its own string, so a handler that wants all
     * three has to test each one.
     */
    public static String VIDEO_ENCRY_PASSWORD_OPEN_ACTION = "video_encry_password_open_action";
    public static String VIDEO_ENCRY_PASSWORD_MODIFY_ACTION = "video_encry_password_modify_action";
    public static String VIDEO_ENCRY_PASSWORD_CLOSE_ACTION = "video_encry_password_close_action";
    //修改通道名
    public static String DEVICE_CHANNEL_MODITY = "device_channel_modify";
    //修改通道权限
    public static String UPDATE_CHANNEL_PERMISSION = "update_channel_permission";

    //修改设备密码
    public static String DEVICE_PWD_MODIFY = "device_pwd_modify";


    // 设备上下线,用于更新ui
    public static String DEVICE_ONLINE_OFFLINE_ACTION = "device_online_offline_action";
	// 设备唤醒
    public static String DEVICE_SLEEP_AWAKE_ACTION = "device_sleep_awake_action";

    //设备超时将要休眠提示
    public static String DEVICE_ENTER_PREPARE_SLEEP_ACTION = "device_enter_prepare_sleep_action";



    //升级成功
    public static String UPGRADE_SUCCESS = "upgrade_success";
    //刷新列表
    public static String UPGRADE_SUCCESS_REFRESH_LIST = "upgrade_success_refresh_list";
    //返回主页面
    public static String GO_MAIN_PAGE_ACTION = "go_main_page_action";
    /**
     * This value is separate from GO_MAIN_PAGE_ACTION, so a handler that matches only that one
     * does not receive this.
     */
    public static String GO_MAIN_PAGE_ACTION_FROM_PLAYACTIVITY = "go_main_page_action_from_playactivity";

    // 切换黑暗模式
    public static String CHANGE_DARK_THEME_ACTION = "change_dark_theme_action";


    /**
     * Four codes share the other_ prefix. The alarm-box value reads other_alarbox_page_start,
     * which differs from its field name, so matching has to go through the constant.
     */
    public static String OTHER_PLAY_PAGE_START = "other_play_page_start";
    public static String OTHER_ALARMBOX_PAGE_START = "other_alarbox_page_start";
    public static String OTHER_DOORACCESS_PAGE_START = "other_dooraccess_page_start";
    public static String OTHER_GO_DEVICE_MANAGER_START = "other_go_device_manager_start";


    /**
     * Three related codes, each needing its own comparison; any detail beyond the code has to
     * travel in the bundle.
     */
    public static String PLAY_LOCAL_DEVICE_MESSAGE_PLAYBACK = "play_local_device_message_playback";
    public static String PLAY_CLOUD_DEVICE_MESSAGE_PLAYBACK = "play_cloud_device_message_playback";
    public static String MESSAGE_PLAYBACK_CHANGE_TO_PREVIEW = "message_playback_change_to_preview";


    // 对讲停止
    public static String CALLING_STATE_DHHTTP_TALK_STOP = "calling_state_dhhttp_talk_stop";

    // 添加巡航后返回刷新数据
    public static String ADD_CRUISE_BACK_TO_REFRESH_DATA = "add_cruise_back_to_refresh_data";

    /**
     * The value of CALLING_HUNGUP_MSG_RECEIVED leaves out the msg part of its field name.
     */
    public static String CALLING_HUNGUP_MSG_RECEIVED="calling_hungup_received";
    public static String CALLING_ANSWERED="calling_answered";

    public static String ELECTRON_MULTIPLIER_STATUS = "electron_multiplier_status";

    public static String PUSH_DEVICE_SHARE_CANCEL_OR_DELETED = "push_device_share_cancel_or_deleted";

    public static String PERSONAL_DETAIL_ACTION = "personal_detail_action";

    // 预览隐私模式变化
    public static String PREVIEW_PRIVACY_MODE_CHANGE = "preview_privacy_mode_change";

    /**
     * Extras for whichever code is set. It is null after the one-argument constructor unless
     * setBundle fills it, and notifyEvent passes it on unchanged, null included.
     */
    Bundle bundle;

    // 云升级完成
    public static String DEVICE_CLOUD_UPGRAD = "upgradeComplete";

    public static String DEVICE_LEN_NAME_CHANGE = "device_len_name_change";

    // 跳转到实时预览
    public static String GO_TO_LIVE_PREVIEW = "go_to_live_preview";

    public static String FAVORITE_CLICK_MULTIPLE_CODE = "favorite_click_multiple_code";
    public static String FILE_ALARM_MESSAGE_EXIT_PRIVACY = "file_alarm_message_exit_privacy";
    //消息
    public static String ALARM_MESSAGE_ITEM_CLICK = "Alarm_message_item_click";

    public static String HOME_DEVICE_SHARE = "home_device_share";

    public static String SHARE_DEVICE_SUCCESS = "share_device_success";
    //recordButton弹窗类型
    public static String POPWINDOW_FROM_PHOTOGRAPH = "popwindow_from_photofraph";
    public static String POPWINDOW_FROM_PICTUIRES = "popwindow_from_pictuires";

    /**
     * Four codes with the bluetooth_ prefix. The limit code's value is bluetooth_open_limit, which
     * is shorter than its field name.
     */
    public static String BLUETOOTH_CARD_MODIFY_RESULT = "bluetooth_card_modify_result";
    public static String BLUETOOTH_CLICK_REGISTER_CODE = "bluetooth_click_register_code";
    public static String BLUETOOTH_OPEN_LIMIT_TIMES = "bluetooth_open_limit";
    public static String BLUETOOTH_SWAG_OPEN_SUCCESS = "bluetooth_swag_open_success";

    // 修改分享权限
    public static String SHARE_MODIFY_PERMISSION = "share_mofify_permission";

    // 修改码流
    public static String CHANGE_STREAM_RESOLUTION = "change_stream_resolution";

    // 码流模式
    public static String CHANGE_STREAM_RESOLUTION_MODE = "change_stream_resolution_mode";

    // 设备全部重连
    public static String DEVICE_RECONNECT_ALL = "device_reconnect_all";

    // 分享给其他用户/公司
    public static String SHARE_TO_OTHER_USER = "share_to_other_user";
    public static String SHARE_TO_OTHER_COMPANY = "share_to_other_company";

    public static String MULTI_DEPOSIT = "multi_deposit";
    public static String REFRESH_ACCESS_OPEN_RECORDS = "refresh_access_open_records";

    //设备名称修改/设备删除
    public static String DEVICE_NAME_MODITY = "device_name_modify";
    public static String DEVICE_DELETED = "device_deleted";

    //升级设备后关闭升级弹窗
    public static String UPGRADE_DEVICE_DIALOG_DISMISS = "upgrade_device_dialog_dismiss";

    //退出托管列表页
    public static String EXIT_DEPOSIT_LIST_PAGE = "exit_deposit_list_page";
    // ARC 状态通知
    public static String ARC_DOOR_STATE = "arc_door_state";
    /**
     * The ARC codes are separate strings, so a subscriber that handles every ARC state must
     * compare against each one. The room-door value ends in status, while ARC_DOOR_STATE ends in
     * state.
     */
    public static String ARC_EXTERNAL_INPUT = "arc_external_input";
    public static String ARC_TAMPER = "arc_tamper";
    public static String ARC_ALARM_STATE = "arc_alarm_state";
    public static String ARC_CAMERA_STATUS = "arc_camera_status";
    public static String ARC_ROOM_DOOR_STATE = "arc_room_door_status";
    //灯光鸣笛
    public static String SIREN_COUNT_DOWN = "siren_count_down";
    public static String SIREN_LIGHT_MSG_RECEIVED = "siren_light_msg_received";
	
    //创建设备卡片
    public static String CREATE_DEVICE_CARD = "create_device_card";
    // 设备追踪
    public static String DEVICE_TRACK_FOLLOW_STATUS = "device_track_follow_status";

    // 设备镜头PTZ调节步长变化
    public static String DEVICE_PTZ_STEP_CHANGE = "device_ptz_step_change";

    // 隐私模式更新
    public static String PRIVACY_MODE_UPDATE  = "privacy_mode_update" ;
	
	//设备预览码流修改
    public static String DEVICE_PREVIEW_STREAM_MODITY = "device_preview_stream_modify";

    // 托管分享操作
    public static String SHARE_DEPOSIT_DELETE = "share_deposit_delete";
    /**
     * Together with SHARE_DEPOSIT_DELETE, these make five deposit-sharing codes, each a distinct
     * string.
     */
    public static String SHARE_DEPOSIT_CANCEL = "share_deposit_cancel";
    public static String SHARE_DEPOSIT_CONTINUE = "share_deposit_continue";
    public static String SHARE_DEPOSIT_APPLY_FINISH = "share_deposit_apply_finish";
    public static String SHARE_DEPOSIT_REPEAT = "share_deposit_repeat";

    // 绑定终端后检查并显示首页弹窗
    public static String CHECK_AND_SHOW_HOME_DIALOG_AFTER_BING_TERMINAL = "check_and_show_home_dialog_after_bind_terminal";

    /**
     * The value is share_list_update_data, which adds the word list to the field name.
     */
    public static String SHARE_UPDATE_DATA = "share_list_update_data";

    public static String GREY_CONFIG = "grey_config";

    //设备添加收藏夹成功的事件
    public static String ADD_FAVORITE_FILE_FINISH = "add_favorite_file_finish";
    // 刷新 Flutter token
    public static String COMMON_REFRESH_FLUTTER_TOKEN = "common_refresh_flutter_token";
    public static String ADD_GO_CLOSE_LIST = "add_go_close_list";
    /**
     * Unlike every other code here, these two are final. The compiler therefore inlines their
     * literal values into callers, and they cannot be reassigned at run time.
     */
    public static final String H5_SELECT_REGI0N = "h5_select_region";
    public static final String H5_SHARE_DEVICE_SCAN = "h5_share_device_scan";
    /**
     * Leaves bundle null, for when the code alone says enough.
     */
    public DMSSCommonEvent(String code) {
        super(code);
    }

    public DMSSCommonEvent(String code, Bundle bundle) {
        super(code);
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Same order as CommonPlayEvent: EventBus.getDefault().j first, then PushHandlerKt with the bundle, which
     * may be null.
     */
    public void notifyEvent() {
        // Subscribers in posting-thread mode are called inside this post, before the push handler
        // below runs. Subscribers in other thread modes may run later.
        EventBus.getDefault().post(this);
        PushHandlerKt.handleDMSSEventBusMessage(getBundle(),getCode());
    }
}
