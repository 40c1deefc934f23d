/*
 * Carries a string code, handed to BaseEvent, plus an optional Bundle of extras for playback
 * screens. notifyEvent posts the event on the default EventBus and then passes the same bundle and
 * code to PushHandlerKt.handleDMSSEventBusMessage. EventBus routes by class, so every action
 * listed here shares one type, and only the code or the bundle can tell them apart.
 */
package com.mm.android.mobilecommon.dmss.event;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.utils.PushHandlerKt;

import org.greenrobot.eventbus.EventBus;

/**
 * The static strings below are values to pass as the code argument; EventBus itself never inspects
 * them, it only matches the event class.
 */
public class CommonPlayEvent extends BaseEvent {
    //切换到事件标签页面
    public static String SWITCH_TO_EVENT_TAB = "switch_to_event_tab";
    public static String MESSAGE_DATE_CHANGE_ACTION = "";
    public static String NOTIFY_NO_RECORD = "notify_no_record";
    //更新事件查询参数
    public static String UPDATE_EVENT_QUERY_PARAM = "update_event_query_param";
    //通知无事件录像
    public static String NOTIFY_NO_EVENT_RECORD = "notify_no_event_record";
    //播放加载状态
    public static String EVENT_PLAY_LOADING = "event_play_loading";

    //停止录像失败的回调
    public static String STOP_RECORD_FAIL_BACK = "stop_record_fail_back";
    //云密码修改
    public static String CLOUD_PWD_MODIFY_ACTION = "cloud_pwd_modify_action";

    public static String PLAY_COVER_PREVIOUS_FLOAT_WINDOW = "play_cover_previous_float_window";
    public static String PLAY_COVER_NEXT_FLOAT_WINDOW = "play_cover_next_float_window";
    public static String PLAY_COVER_PREVIOUS_AND_NEXT_STATE = "play_cover_previous_and_next_state";

    //选择事件类型
    public static String SELECT_EVENT_TYPE = "select_event_type";
    //事件过滤类型
    public static String EVENT_FILTER_TYPE = "event_filter_type";
    //发送事件过滤参数
    public static String POST_EVENT_FILTER_PARAM = "post_event_filter_param";
    //重置事件过滤类型
    public static String RESET_EVENT_FILTER_TYPE = "reset_event_filter_type";
    //保存查询的查询参数的code
    public static String SAVE_EVENT_FILTER_PARAM = "save_event_filter_param";

    //切换到非事件标签页
    public static String SWITCH_TO_NOT_EVENT_TAB = "switch_to_not_event_tab";

    public static String NOTIFY_VIDEO_PERMISSION = "notify_video_permission";

    /**
     * Stays null when the one-argument constructor is used and setBundle is never called, and
     * notifyEvent forwards it as it is, null included.
     */
    Bundle bundle;
    public CommonPlayEvent(String code) {
        super(code);
    }

    public CommonPlayEvent(String code, Bundle bundle) {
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
     * Passes this event to EventBus.getDefault().j first, then hands the same bundle and code to PushHandlerKt.
     * The bundle may be null at this point.
     */
    public void notifyEvent() {
        // Subscribers in EventBus's default posting-thread mode run inside this call, so they
        // finish before the push handler on the next line sees the message.
        EventBus.getDefault().post(this);
        PushHandlerKt.handleDMSSEventBusMessage(getBundle(),getCode());
    }
}
