/*
 * Builds the action events for the pending-message floating window. Each factory pairs one action
 * constant with the messageCount and forceShow values that action needs, and receivers dispatch on
 * action. messageCount stays -1 unless UPDATE gets a count. forceShow is true except from UPDATE,
 * or from UPDATE_BY_REQUEST when it is given false.
 */
package com.mm.android.care.common.eventbus.event

/**
 * 代办消息悬浮窗事件
 */
data class EntrustMessageFloatViewEvent(
    val action: String,
    val messageCount: Int = -1,
    val forceShow: Boolean = true) {

    companion object {

        /**
         * 注册悬浮窗事件
         */
        @JvmStatic
        fun REGISTER(): EntrustMessageFloatViewEvent {
            return EntrustMessageFloatViewEvent(ACTION_REGISTER)
        }

        /**
         * 更新悬浮窗中代办消息事件
         *
         * @param messageCount 指定代办数量
         * @return 事件
         */
        @JvmStatic
        fun UPDATE(messageCount: Int = -1): EntrustMessageFloatViewEvent {
            // Only this factory passes a count and always sets forceShow to false: UPDATE(3) gives
            // count 3 with forceShow false, while UPDATE() keeps the count at -1.
            return EntrustMessageFloatViewEvent(ACTION_UPDATE_NOTIFY_COUNT, messageCount = messageCount, forceShow = false)
        }

        /**
         * 更新代办事件（主动请求最近的代办消息数量）
         *
         * @param forceShow 是否强制显示
         * @return 事件
         */
        @JvmStatic
        fun UPDATE_BY_REQUEST(forceShow: Boolean = true): EntrustMessageFloatViewEvent {
            return EntrustMessageFloatViewEvent(ACTION_UPDATE_NOTIFY_COUNT_BY_REQUEST, forceShow = forceShow)
        }

        /**
         * 显示浮窗（手动）
         */
        @JvmStatic
        fun SHOW(): EntrustMessageFloatViewEvent {
            return EntrustMessageFloatViewEvent(ACTION_SHOW_FLOAT_VIEW)
        }

        /**
         * 隐藏浮窗（手动）
         */
        @JvmStatic
        fun HIDE(): EntrustMessageFloatViewEvent {
            return EntrustMessageFloatViewEvent(ACTION_HIDE_FLOAT_VIEW)
        }

        const val ACTION_REGISTER = "register_float_view"

        // 更新代办数量
        const val ACTION_UPDATE_NOTIFY_COUNT = "update_notify_count"

        const val ACTION_UPDATE_NOTIFY_COUNT_BY_REQUEST = "update_notify_count_by_request"

        // show by action
        const val ACTION_SHOW_FLOAT_VIEW = "show_float_view"

        const val ACTION_HIDE_FLOAT_VIEW = "hide_float_view"
    }
}
