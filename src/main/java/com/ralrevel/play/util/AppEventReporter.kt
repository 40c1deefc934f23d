/*
 * Forwards app-level events to the app bridge from RouterProviders, and drops any event key that
 * is not in a fixed whitelist.
 */
package com.ralrevel.play.util

import com.fendarel.RouterProviders

/**
 * 应用级事件上报工具，只上报白名单内的事件。
 */
object AppEventReporter {

    /** 允许上报的事件 key 白名单。 */
    private val whitelistedEvents: Set<String> = setOf(
        "multiplay_click_preview_button",
        "multiplay_change_window_mode",
        "multiplay_switch_horizontally",
        "multiplay_change_play_tab",
    )

    /**
     * 上报应用级事件信息
     * @param event 事件标识（如 "multiplay_click_preview_button"）
     * @param metadata 事件元数据（可为空）
     */
    @JvmStatic
    fun reportAppEvent3(event: String, metadata: Map<String, String>? = null) {
        if (event !in whitelistedEvents) return
        // Metadata is handed over as a new mutable map, or as null when absent; events outside the
        // whitelist have already returned before this call.
        RouterProviders.factory.getAppBridge().reportAppEvent(event, metadata?.toMutableMap())
    }
}
