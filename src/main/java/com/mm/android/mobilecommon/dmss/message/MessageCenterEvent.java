/*
 * Defines a message-center event object that travels over the default greenrobot EventBus. Each
 * instance holds an action string, handed to the BaseEvent constructor, and an optional Bundle
 * payload. A sender builds the event with an action, may attach or replace the Bundle, then calls
 * notifyEvent, which posts it either as a normal or as a sticky event. The public constants are
 * only string values; nothing in this class checks that the action passed in is one of them.
 */
package com.mm.android.mobilecommon.dmss.message;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;

public class MessageCenterEvent extends BaseEvent {

    // 订阅成功
    public static final String MESSAGE_SUBSCRIBE_SUCCESS = "message_subscribe_success";
    // 订阅失败
    public static final String MESSAGE_SUBSCRIBE_FAILED = "message_subscribe_failed";
    // 取订阅成功
    public static final String MESSAGE_CANCEL_SUBSCRIBE_SUCCESS = "message_cancel_subscribe_success";
    // 取订阅失败
    public static final String MESSAGE_CANCEL_SUBSCRIBE_FAILED = "message_cancel_subscribe_failed";
    // 门禁报警订阅成功
    public static final String MESSAGE_DOORACCESS_SUBSCRIBE_SUCCESS = "message_dooraccess_subscribe_success";
    // 门禁报警订阅失败
    public static final String MESSAGE_DOORACCESS_SUBSCRIBE_FAILED = "message_dooraccess_subscribe_failed";
    // 门禁报警取订阅成功
    public static final String MESSAGE_DOORACCESS_CANCEL_SUBSCRIBE_SUCCESS = "message_dooraccess_cancel_subscribe_success";
    // 门禁报警取订阅失败
    public static final String MESSAGE_DOORACCESS_CANCEL_SUBSCRIBE_FAILED = "message_dooraccess_cancel_subscribe_failed";
    /**
     * Like those above, each constant here has the same value as the same-named one in
     * NoticeMessageEvent; EventBus picks receivers by event class, so a shared value does not
     * deliver this event to NoticeMessageEvent subscribers.
     */
    public static final String MESSAGE_SUBSCRIBE_FLAG = "message_subscribe_flag";
    public static final String MESSAGE_COMMONSPINEER_FLAG = "message_commonspinner_flag";
    public static final String MESSAGE_LINK_CAMERA_ACTION = "message_link_camera_action";
    public static final String MESSAGE_INIT_OVER_ACTION = "message_init_over_action";
    public static final String MESSAGE_STAR_SET_ACTION = "message_star_set_action";
    public static final String MESSAGE_SWITCH_MESSAGE_TAB = "message_switch_message_tab";
    public static final String MESSAGE_DELETE_DEVICE_ACTION = "message_delete_device_action";
    public static final String MESSAGE_ADD_DEVICE_PASSWORD_ERROR = "message_add_device_password_error";
    public static final String MESSAGE_NOT_FIX_ACTION = "message_not_fix_action";
    /**
     * NoticeMessageEvent has no constant by this name, nor the two pircam and two siren constants
     * below, so these names exist only on this class.
     */
    public static final String MESSAGE_SET_PUSH_CLIENT_CONFIG = "message_set_push_client_config";

    // pircam添加消息中心的消息 立即上传返回的结果
    public static final String MESSAGE_PIRCAM_SNAP_UPLOAD_STATUS = "message_pircam_snap_upload_status";
    public static final String MESSAGE_PIRCAM_REFRESH_IMAGE_STATUS = "message_pircam_refresh_image_status";

    // 标签页
    public static final String MESSAGE_LOCAL_CHANNEL_FRAGMENT_FLAG = "message_local_channel_fragment_flag";

    public static final String MESSAGE_DOOR_CLOSE_FLIR_LIGHT = "message_door_close_flir_light";
    public static final String MESSAGE_DOOR_LIGHTING_FLIR_LIGHT = "message_door_lighting_flir_light";
    public static final String MESSAGE_DOOR_SIREN_ON = "message_door_siren_on";
    public static final String MESSAGE_DOOR_SIREN_OFF = "message_door_siren_off";

    // 本地推送标签页
    public static final String MESSAGE_LOCAL_PUSH_CONFIG_FLAG = "message_local_push_config_flag";
    public static final String MESSAGE_LOCAL_PUSH_EMPTY_FRAGMENT_FLAG = "message_local_push_empty_fragment_flag";
    public static final String MESSAGE_LOCAL_PUSH_DETAIL_FRAGMENT_FLAG = "message_local_push_detail_fragment_flag";
    public static final String MESSAGE_IVS_PUSH_DETAIL_FRAGMENT_FLAG = "message_ivs_push_detail_fragment_flag";
    public static final String MESSAGE_FACE_PUSH_DETAIL_FRAGMENT_FLAG = "message_face_push_detail_fragment_flag";
    public static final String MESSAGE_PUSH_SELECT_FLAG = "message_push_select_flag";
    public static final String MESSAGE_3PAGE_FLAG_KEY = "message_3page_flag_key";

    // 云推送标签页
    public static final String MESSAGE_CLOUD_PUSH_CONFIG_FLAG = "message_cloud_push_config_flag";
    public static final String MESSAGE_CLOUD_PUSH_EMPTY_FRAGMENT_FLAG = "message_cloud_push_empty_fragment_flag";

    // 邮箱消息标签页
    public static final String MESSAGE_CLOUD_ALARM_MESSAGE_FLAG = "message_cloud_alarm_message_flag";

    // 广播
    public static final String MESSAGE_CENTER_RECEIVE_ACTION = "message_center_receive_action";
    public static final String MESSAGE_NOTIFY_BAR_ACTION = "message_notify_bar_action";
    public static final String MESSAGE_ITEM_CLICK_ACTION = "message_item_click_action";
    public static final String MESSAGE_ITEM_CLICK_FLAG = "message_item_click_flag";
    public static final String MESSAGE_ITEM_DELETE_FLAG = "message_item_delete_flag";
    public static final String MESSAGE_TAB_RED_POINT_ACTION = "messag_tab_point_action";

    // 消息中心红点刷新
    public static final String MESSAGE_CENTER_PERSON_MSG_REFRESH = "message_center_person_msg_refresh";
    // 消息中心红点刷新
    public static final String MESSAGE_CENTER_MAILBOX_RED_POINT = "message_center_mailbox_red_point";
    // 消息中心刷新
    public static final String MESSAGE_CENTER_REFRESH_ACTION = "message_center_refresh_action";
    // 云消息中心刷新
    public static final String MESSAGE_CENTER_REFRESH_CLOUD_ACTOIN = "message_center_refresh_cloud_action";
    // 删除消息
    public static final String MESSAGE_DELETE_ACTION = "message_delete_action";
    // 删除消息
    public static final String DELETE_MESSAGE_ACTION = "delete_message_action";
    // 去订阅
    public static final String MESSAGE_3PAGE_ACTION = "message_3page_action";
    // 展示订阅
    public static final String SHOW_SUBSCRIBE_ACTION = "show_subscribe_action";
    // 订阅成功提示
    public static final String SUBSCRIBE_SUCCESS_ACTION = "subscribe_success_action";
    // 本地推送发送消息广播
    public static final String MODIFY_LOCAL_PUSH_CONFIG_ACTION = "modify_local_push_config_action";
    // 本地推送修改消息开关配置
    public static final String MODIFY_LOCAL_PUSH_SELECT_CONFIG_ACTION = "modify_local_push_select_config_action";
    // 云推送发送消息广播
    public static final String MODIFY_CLOUD_PUSH_CONFIG_ACTION = "modify_cloud_push_config_action";
    /**
     * Optional payload for subscribers. It is null after the one-argument constructor until
     * setBundle is called, so readers of getBundle must handle null. The field holds the caller's
     * own Bundle reference, so later changes by the sender are seen by any subscriber still
     * holding the event.
     */
    private Bundle bundle;

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Builds an event with no payload; the action is stored by BaseEvent.
     */
    public MessageCenterEvent(String action) {
        super(action);
    }

    /**
     * Keeps the given Bundle as is, null included, which leaves the event in the same state as the
     * one-argument constructor followed by setBundle.
     */
    public MessageCenterEvent(String action, Bundle bundle) {
        super(action);
        this.bundle = bundle;
    }

    /**
     * Hands the event to subscribers registered for this class or, under EventBus's default
     * inheritance setting, a supertype at the time of the call; a subscriber registered later
     * never gets it, because this path keeps nothing.
     */
    public void notifyEvent() {
        EventBus.getDefault().post(this);
    }

    /**
     * With isSticky true, EventBus delivers to current subscribers and also stores this object as
     * the last sticky event of its class, replacing the previous one, so a subscriber that
     * registers later with sticky delivery enabled receives it until it is removed. With false it
     * behaves exactly like notifyEvent().
     */
    public void notifyEvent(boolean isSticky) {
        if (isSticky) {
            EventBus.getDefault().postSticky(this);
        } else {
            notifyEvent();
        }
    }

}
