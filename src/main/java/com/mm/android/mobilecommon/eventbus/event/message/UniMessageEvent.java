/*
 * Shared event type for the unified message screens, with dozens of action strings. Each
 * constructor attaches one kind of payload (two ints, a Bundle or an arbitrary Object) and leaves
 * the others at 0 or null. Receivers therefore need to know, for each action, which getter holds
 * the data. The class defines no posting method and no setters, though code in the same package
 * can still write its package-private fields.
 */
package com.mm.android.mobilecommon.eventbus.event.message;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

/**
 * 统一消息页面相关事件
 *
 */
public class UniMessageEvent extends BaseEvent {
    //未读数发生变化
    public static final String EVENT_MESSAGE_UNREAD_CHANGE = "event_message_unread_change";
    //警告消息信任设备删除  退出信任
    public static final String EVENT_MESSAGE_DEVICE_DELETE = "event_message_device_deleted";
    /**消息设备状态变化事件 主要是 IPC设备 状态变化 变化    */
    public static final String EVENT_MESSAGE_DEVICE_STATUS_CHANGED = "event_message_device_status_changed";
    //信鸽 有新的警告消息
    public static final String EVENT_MESSAGE_NEW_ALARM_MESSAGE = "event_message_new_alarm_message";
    //信鸽 有新的 热爱生活消息
    public static final String EVENT_MESSAGE_NEW_NICE_DAY = "event_message_new_nice_day";
    //信鸽 有新的个人中心消息
    public static final String EVENT_MESSAGE_NEW_PERSONAL_MESSAGE = "event_message_new_personal_message";
    //信鸽 有新的系统消息
    public static final String EVENT_MESSAGE_NEW_SYSTEM_MESSAGE = "event_message_new_system_message";
    // 信鸽 解绑中
    public static final String EVENT_MESSAGE_NEW_UNBIND_MESSAGE ="event_message_new_unbind_message";

    public static final String EVENT_MESSAGE_NEW_LORRENO_MESSAGE = "event_message_new_lorreno_message";

    //清除缓存数据
    public static final String EVENT_MESSAGE_CLEAR_CACHE = "event_message_clear_cache";
    //允许编辑模式
    public static final String EVENT_MESSAGE_ALLOW_EDITMODE = "event_message_allow_editmode";
    //禁止编辑模式
    public static final String EVENT_MESSAGE_FORBID_EDITMODE = "event_message_forbid_editmode";
    //隐藏系统消息通知CHECKBOX
    public static final String EVENT_MESSAGE_HIDE_SYSTEM_MESSAGE_DIALOG = "event_message_hide_system_message_dialog";

    public static final String EVENT_MESSAGE_READTYPE = "event_message_readtype";
    public static final String EVENT_MESSAGE_EDITMODE = "event_message_editmode";
    /**
     * This value ends in the same "editmode" as EVENT_MESSAGE_EDITMODE and
     * EVENT_MESSAGE_ALLOW_EDITMODE. An endsWith or contains test would mix these actions, so
     * compare whole strings.
     */
    public static final String EVENT_MESSAGE_EXIT_EDITMODE = "event_message_exit_editmode";
    public static final String EVENT_MESSAGE_CLEAR = "event_message_clear";
    public static final String EVENT_MESSAGE_DELETE = "event_message_delete";
    /**
     * This value starts with the value of EVENT_MESSAGE_DELETE, so a startsWith test on
     * "event_message_delete" would match both actions.
     */
    public static final String EVENT_MESSAGE_DELETE_CHANGE = "event_message_delete_change";
    public static final String EVENT_MESSAGE_SELECT_ALL = "event_message_select_all";
    public static final String EVENT_MESSAGE_SELECTCOUNT_CHANGE = "event_message_selectcount_change";

    public static final String EVENT_MESSAGE_ALREADY_READ_LECHAT = "event_message_already_read_lechat";

    //更改MainActivity标题
    public static final String EVENT_MESSAGE_TITLE_CHANGE = "event_message_title_change";

    //标题可见性变化
    public static final String EVENT_MESSAGE_TITLE_VISIBILITY_CHANGE = "event_message_title_visibility_change";

    //关闭PopupWindow
    public static final String EVENT_POPUPWINDOW_DISMISS = "event_popupwindow_dismiss";
    //标为已读
    public static final String EVENT_MESSAGE_MARK = "event_message_mark";
    //更改刷新推送中心 pullRefreshListView
    public static final String EVENT_MESSAGE_PUSH_CENTER_REFRESH = "event_message_push_center_refresh";
    //推送中心未读数
    public static final String EVENT_MESSAGE_PUSHCENTER_UNREAD_CHANGE = "event_message_pushcenter_unread_change";
    //改变亮度
    public static final String EVENT_MESSAGE_BRIGHTNESS_CHANGE = "event_message_brightness_change";

    public static final String EVENT_MESSAGE_SWEEP_ENABLE = "event_message_sweep_enable";

    public static final String EVENT_MESSAGE_NEW_BREAK_MESSAGE = "event_message_new_break_message";

    public static final String EVENT_MESSAGE_PLAY_LOCAL_VIDEO_SHOW_SHADE_BG = "event_message_play_local_video_show_shade_bg";

    public static final String EVENT_MESSAGE_PLAY_LOCAL_VIDEO_HIDE_SHADE_BG = "event_message_play_local_video_hide_shade_bg";

    public static final String EVENT_MESSAGE_RENAME_SUCCESS = "event_message_rename_success";

    public static final String EVENT_MESSAGE_PERSONAL_B2C = "event_message_personal_b2c";

    public static final String EVENT_MESSAGE_PERSONAL_APPLY_PERMISSION = "event_message_personal_apply_permission";
    public static final String EVENT_MESSAGE_PERSONAL_INNER_MESSAGE = "event_message_personal_inner_message";
    public static final String EVENT_MESSAGE_PERSONAL_REVERSE_SHARE_DEVICE = "event_message_personal_reverse_share_device";
    public static final String EVENT_MESSAGE_PERSONAL_UNBIND_DEVICE = "event_message_personal_unbind_device";

    /**
     * This value is EVENT_MESSAGE_NEW_ALARM_MESSAGE with "_refresh" appended, so a startsWith test
     * on the shorter one would also catch it.
     */
    public static final String EVENT_MESSAGE_NEW_ALARM_MESSAGE_REFRESH = "event_message_new_alarm_message_refresh";

    // flutter 处理eventbus消息
    public static final String EVENT_MESSAGE_FLUTTER_HANDLE_MESSAGE = "event_message_flutter_handle_message";

    public static final String EVENT_MESSAGE_ALARM_MESSAGE_RESULT = "event_message_alarm_message_result";

    public static final String EVENT_MESSAGE_NEW_VIDEO_MESSAGE = "event_message_new_video_message";

    public static final String EVENT_MESSAGE_NO_VIDEO_MESSAGE = "event_message_no_video_message";

    public static final String EVENT_MESSAGE_SOUND_CAMERA_RECEIVED = "event_message_sound_camera_received";


    /**
     * Filled only by the (action, int, int) constructor. With any other constructor both stay 0,
     * which a receiver cannot tell apart from a real 0 argument.
     */
    int arg1;
    int arg2;
    /**
     * Non-null only when the (action, Bundle) constructor was given one.
     */
    Bundle bundle;

    /**
     * Filled only by the (action, Object) constructor. Receivers must cast it to the type the
     * sender used, and a wrong cast throws ClassCastException.
     */
    Object object;

    public UniMessageEvent(String action) {
        super(action);
    }

    /**
     * Example: new UniMessageEvent(EVENT_MESSAGE_UNREAD_CHANGE, 3, 0) makes getArg1 return 3 and
     * getArg2 return 0, while getBundle and getObject return null.
     */
    public UniMessageEvent(String action, int arg1, int arg2) {
        super(action);
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Keeps the caller's Bundle reference, not a copy, so later changes to it by the sender show
     * through getBundle.
     */
    public UniMessageEvent(String action, Bundle bundle) {
        super(action);
        this.bundle = bundle;
    }

    /**
     * Overload choice follows the static type: a Bundle argument selects the Bundle constructor,
     * but a Bundle typed as Object comes here and lands in object, leaving getBundle null.
     */
    public UniMessageEvent(String action, Object obj) {
        super(action);
        object = obj;
    }

    public int getArg1() {
        return arg1;
    }

    public int getArg2() {
        return arg2;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public Object getObject() {
        return object;
    }
}
