/*
 * Reports AI search events to the log service through one shared helper.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import com.fendarel.AppRouter

object AiSearchEventReporter {

    /** 上报 AI 搜索入口事件 */
    fun reportEntry() {
        reportEvent("aiSearch_entry", null)
    }

    /** 上报搜索类型 */
    fun reportSearchType(code: String) {
        reportEvent("aiSearch_searchType", code)
    }

    private fun reportEvent(eventId: String, code: String?) {
        val extMap = mutableMapOf<String, String>()
        // Null or empty codes send an empty map.
        if (!code.isNullOrEmpty()) extMap["code"] = code
        // Exceptions from logging are caught and ignored.
        runCatching { AppRouter.logService().reportDefaultLog(eventId, extMap) }
    }
}
