/*
 * Carries message-center events: final string names for actions such as list refreshes, subscribe
 * results, red-point updates and fragment flags, plus an optional Bundle payload. A sender creates
 * an instance with a name and optional bundle, then calls notifyEvent to post it on the default
 * greenrobot EventBus, or notifyEvent(true) to post it as sticky. The sticky path keeps the
 * instance inside EventBus, so subscribers that register later still receive it.
 */
package com.mm.android.care.common.dmss.message;

import android.os.Bundle;

import com.mm.android.care.common.eventbus.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息中心事件
 *
 */
public class MessageCenterEvent extends BaseEvent {

    /**发送通知栏**/
    public static final String MESSAGE_NOTIFY_BAR_ACTION = "message_notify_bar_action";
    /**刷新消息列表**/
    public static final String MESSAGE_CENTER_REFRESH_ACTION = "message_center_refresh_action";

    /**
     * Unlike the name fields in CommonPlayEvent and DMSSCommonEvent, these are static final string
     * literals. That makes them compile-time constants that can serve as switch case labels.
     */
    public static final String MESSAGE_CENTER_REFRESH_CLOUD_ACTOIN = "message_center_refresh_cloud_action";

    /**接收消息**/
    public static final String MESSAGE_CENTER_RECEIVE_ACTION = "message_center_receive_action";

    public static final String MESSAGE_INIT_OVER_ACTION = "message_init_over_action";

    public static final String MESSAGE_LINK_CAMERA_ACTION = "message_link_camera_action";

    public static final String MESSAGE_DELETE_ACTION = "message_delete_action";

    public static final String MESSAGE_STAR_SET_ACTION = "message_star_set_action";

    public static final String MESSAGE_CANCEL_SUBSCRIBE_SUCCESS = "message_cancel_subscribe_success";

    public static final String MESSAGE_CANCEL_SUBSCRIBE_FAILED = "message_cancel_subscribe_failed";

    public static final String MESSAGE_SUBSCRIBE_SUCCESS = "message_subscribe_success";

    public static final String MESSAGE_DOORACCESS_CANCEL_SUBSCRIBE_SUCCESS = "message_dooraccess_cancel_subscribe_success";

    public static final String MESSAGE_DOORACCESS_CANCEL_SUBSCRIBE_FAILED = "message_dooraccess_cancel_subscribe_failed";

    public static final String MESSAGE_DOORACCESS_SUBSCRIBE_SUCCESS = "message_dooraccess_subscribe_success";

    public static final String MESSAGE_DOORACCESS_SUBSCRIBE_FAILED = "message_dooraccess_subscribe_failed";

    public static final String MESSAGE_SUBSCRIBE_FAILED = "message_subscribe_failed";

    public static final String MESSAGE_ADD_DEVICE_PASSWORD_ERROR = "message_add_device_password_error";

    public static final String SHOW_SUBSCRIBE_ACTION = "show_subscribe_action";

    public static final String SUBSCRIBE_SUCCESS_ACTION = "subscribe_success_action";

    public static final String MESSAGE_TAB_RED_POINT_ACTION = "messag_tab_point_action";

    public static final String MESSAGE_CENTER_MAILBOX_RED_POINT = "message_center_mailbox_red_point";

    public static final String MESSAGE_PIRCAM_SNAP_UPLOAD_STATUS = "message_pircam_snap_upload_status";

    // 通知消息列表刷新图片（http 头像需要刷新）
    public static final String MESSAGE_CENTER_PERSON_MSG_REFRESH = "message_center_person_msg_refresh";
    // 删除设备消息
    public static final String MESSAGE_DELETE_DEVICE_ACTION = "message_delete_device_action";
    // 消息项目点击
    public static final String MESSAGE_ITEM_CLICK_ACTION = "message_item_click_action";
    // 切换消息标签页
    public static final String MESSAGE_SWITCH_MESSAGE_TAB = "message_switch_message_tab";
    // 消息项目未处理操作
    public static final String MESSAGE_NOT_FIX_ACTION = "message_not_fix_action";
    // 开启闪光灯
    public static final String MESSAGE_DOOR_LIGHTING_FLIR_LIGHT = "message_door_lighting_flir_light";
    // 关闭闪光灯
    public static final String MESSAGE_DOOR_CLOSE_FLIR_LIGHT = "message_door_close_flir_light";

    // 这个可以指定具体碎片
    public static final String MESSAGE_3PAGE_ACTION = "message_3page_action";

    public static final String MESSAGE_3PAGE_FLAG_KEY = "message_3page_flag_key";
    // 使用本地消息
    public static final String MESSAGE_LOCAL_PUSH_EMPTY_FRAGMENT_FLAG = "message_local_push_empty_fragment_flag";
    // 使用本地消息
    public static final String MESSAGE_LOCAL_PUSH_CONFIG_FLAG = "message_local_push_config_flag";
    // 使用本地消息
    public static final String MESSAGE_LOCAL_PUSH_DETAIL_FRAGMENT_FLAG = "message_local_push_detail_fragment_flag";
    // 消息公共的spinner
    public static final String MESSAGE_COMMONSPINEER_FLAG = "message_commonspinner_flag";
    // 云端消息
    public static final String MESSAGE_CLOUD_PUSH_CONFIG_FLAG = "message_cloud_push_config_flag";
    // 使用云端消息
    public static final String MESSAGE_CLOUD_PUSH_EMPTY_FRAGMENT_FLAG = "message_cloud_push_empty_fragment_flag";

    public static final String MESSAGE_LOCAL_CHANNEL_FRAGMENT_FLAG = "message_local_channel_fragment_flag";

    public static final String MESSAGE_IVS_PUSH_DETAIL_FRAGMENT_FLAG = "message_ivs_push_detail_fragment_flag";

    public static final String MESSAGE_CLOUD_ALARM_MESSAGE_FLAG = "message_cloud_alarm_message_flag";

    public static final String MESSAGE_FACE_PUSH_DETAIL_FRAGMENT_FLAG = "message_face_push_detail_fragment_flag";

    // 切换最上面类型
    public static final String MESSAGE_SUBSCRIBE_FLAG = "message_subscribe_flag";
    // 切换云端时子消息订阅的开关
    public static final String MESSAGE_PUSH_SELECT_FLAG = "message_push_select_flag";
    // 云端消息的点击响应
    public static final String MESSAGE_ITEM_CLICK_FLAG = "message_item_click_flag";
    // 云端消息的删除
    public static final String MESSAGE_ITEM_DELETE_FLAG = "message_item_delete_flag";
    // 修改消息配置
    public static final String MODIFY_LOCAL_PUSH_CONFIG_ACTION = "modify_local_push_config_action";
    // 修改消息配置
    public static final String MODIFY_CLOUD_PUSH_CONFIG_ACTION = "modify_cloud_push_config_action";
    // 修改端子过滤消息配置
    public static final String MODIFY_LOCAL_PUSH_SELECT_CONFIG_ACTION = "modify_local_push_select_config_action";

    /**
     * Private and stored by reference. It is null after the one-argument constructor until
     * setBundle runs, so receivers must null-check it before reading extras.
     */
    private Bundle bundle;

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }


    /**
     * Leaves bundle null.
     */
    public MessageCenterEvent(String eventMsg) {
        super(eventMsg);
    }

    /**
     * Stores the given bundle as is; passing null gives the same state as the one-argument form.
     */
    public MessageCenterEvent(String eventMsg, Bundle bundle) {
        super(eventMsg);
        this.bundle = bundle;
    }

    /**
     * Non-sticky delivery passes this event to EventBus.getDefault().j.
     */
    @Override
    public void notifyEvent() {
        // Delivery reaches only subscribers registered at the moment of posting. An event posted
        // before a subscriber registers never reaches it, which is the case the sticky variant
        // covers.
        EventBus.getDefault().post(this);
    }

    /**
     * Sticky and non-sticky requests take different calls. True goes to EventBus.getDefault().m. False goes
     * through notifyEvent(), so an override of that method in a subclass still runs.
     */
    public void notifyEvent(boolean isSticky) {
        // greenrobot keeps only the newest sticky event per class. A sticky post of any action
        // here therefore replaces the stored event for every other action of this class. A
        // subscriber that consumes a sticky event should remove it, or it is delivered again on
        // each later sticky registration.
        if (isSticky) {
            // postSticky also delivers at once to subscribers already registered, as post does,
            // before storing the event.
            EventBus.getDefault().postSticky(this);
        } else {
            this.notifyEvent();
        }
    }


}
