/*
 * Defines a general app event: static string names for actions such as device changes, sharing,
 * theme switching and page navigation, plus an optional Bundle payload. A sender builds an
 * instance with a message string passed to BaseEvent, attaches data through the constructor or
 * setBundle, then calls notifyEvent to post the instance on the default greenrobot EventBus to any
 * registered subscriber of this type. The bundle is the only per-instance state. It is held by
 * reference, so changes made to it after posting are seen by any receiver still holding the event.
 */
package com.mm.android.care.common.dmss.event;

import android.os.Bundle;

import com.mm.android.care.common.eventbus.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;

public class DMSSCommonEvent extends BaseEvent {

    /**
     * None of these name fields is final, so assigning one at runtime changes the value every
     * later reader gets. Keep the strings distinct, because two equal names cannot be told apart.
     */
    public static String USER_HEAD_IMG_UPDATE = "user_head_img_update";

    public static String POPWINDOW_FROM_PICTUIRES = "popwindow_from_pictuires";

    public static String POPWINDOW_FROM_PHOTOGRAPH = "popwindow_from_photofraph";

    public static String DEVICE_ONLINE_OFFLINE_ACTION = "device_online_offline_action";

    public static String DEVICE_PREVIEW_STREAM_MODITY = "device_preview_stream_modify";

    public static String DEVICE_NAME_MODITY = "device_name_modify";

    public static String DEVICE_PWD_MODIFY = "device_pwd_modify";

    public static String DEVICE_DELETED = "device_deleted";

    public static String GO_MAIN_PAGE_ACTION = "go_main_page_action";

    public static String GO_MAIN_PAGE_ACTION_FROM_PLAYACTIVITY = "go_main_page_action_from_playactivity";

    public static String SHARE_MODIFY_PERMISSION = "share_mofify_permission";

    public static String LIST_REFRESH_ACTION = "list_refresh_action";

    public static String DEVICE_CLOUD_UPGRAD = "upgradeComplete";

    public static String CHANGE_DARK_THEME_ACTION = "change_dark_theme_action";

    public static String UPDATE_PLATFORM_ACTION = "update_platform_action";

    public static String SHARE_UPDATE_DATA = "share_list_update_data";

    public static String CALLING_HUNGUP_MSG_RECEIVED = "calling_hungup_received";

    public static String CHECKUPGRADERESULT_ACTION = "checkUpgradeResult_action";

    public static String CHECKUPGRADERESULT_ACTION2 = "checkUpgradeResult_action2";

    public static String PERSONAL_DETAIL_ACTION = "personal_detail_action";

    public static String CREATE_DEVICE_CARD = "create_device_card";

    public static String SIREN_LIGHT_MSG_RECEIVED = "siren_light_msg_received";
    public static String ALARM_MESSAGE_ITEM_CLICK = "Alarm_message_item_click";
    public static String EXIT_DEPOSIT_LIST_PAGE = "exit_deposit_list_page" ;
    public static String SHARE_TO_OTHER_USER = "share_to_other_user" ;
    public static String SHARE_TO_OTHER_COMPANY = "share_to_other_company" ;
    public static String REFRESH_ACCESS_OPEN_RECORDS = "refresh_access_open_records" ;
    public static String SHARE_DEPOSIT_CANCEL = "share_deposit_cancel";
    public static String SHARE_DEPOSIT_CONTINUE = "share_deposit_continue";
    public static String SHARE_DEPOSIT_DELETE = "share_deposit_delete";
    public static String SHARE_DEPOSIT_REPEAT = "share_deposit_repeat";
    public static String SHARE_DEPOSIT_APPLY_FINISH = "share_deposit_apply_finish"; //生成代理

    public static String ADD_GO_CLOSE_LIST = "add_go_close_list";


    //报警主机
    public static String ARC_EXTERNAL_INPUT = "arc_external_input";
    public static String ARC_DOOR_STATE = "arc_door_state";
    public static String ARC_ALARM_STATE = "arc_alarm_state";

    public static String DELETE_LOCAL_VIDEO_IMAGE_FILE = "delete_video_image_file";

    public static String VIDEO_ENCRY_PASSWORD_OPEN_ACTION="video_encry_password_open_action";
    public static String VIDEO_ENCRY_PASSWORD_CLOSE_ACTION="video_encry_password_close_action";
    public static String VIDEO_ENCRY_PASSWORD_MODIFY_ACTION="video_encry_password_modify_action";


    public static String OTHER_GO_DEVICE_MANAGER_START = "other_go_device_manager_start";
    public static String OTHER_ALARMBOX_PAGE_START = "other_alarbox_page_start";
    public static String OTHER_PLAY_PAGE_START = "other_play_page_start";
    public static String OTHER_DOORACCESS_PAGE_START = "other_dooraccess_page_start";


    public static String HOME_DEVICE_SHARE = "home_device_share";

    public static String MULTI_DEPOSIT = "multi_deposit";



    /**
     * Package-private and stored without copying. It stays null after the one-argument constructor
     * until setBundle runs, so receivers must handle a null bundle.
     */
    Bundle bundle;

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }


    /**
     * Leaves bundle null; use this form for events that carry only their message.
     */
    public DMSSCommonEvent(String eventMsg) {
        super(eventMsg);
    }

    public DMSSCommonEvent(String eventMsg, Bundle bundle) {
        super(eventMsg);
        this.bundle = bundle;
    }

    /**
     * Passes this event to EventBus.getDefault().j.
     */
    public void notifyEvent() {
        // greenrobot's post delivers to subscribers of this class and, with its default event
        // inheritance, to subscribers of supertypes such as BaseEvent.
        EventBus.getDefault().post(this);
    }

}
