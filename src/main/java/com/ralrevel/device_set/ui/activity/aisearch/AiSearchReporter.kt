/*
 * Sends named AI-search analytics events through the app bridge, optionally tagged with a code,
 * and swallows any exception so reporting cannot disrupt the caller.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import com.fendarel.RouterProviders

internal object AiSearchReporter {
    private fun reportEvent(eventName: String, code: String? = null) {
        val extMap = mutableMapOf<String, String>()
        // A null or empty code is left out, so entry events always carry an empty map.
        if (!code.isNullOrEmpty()) {
            extMap["code"] = code
        }
        runCatching {
            RouterProviders.factory.getAppBridge().reportDefaultLog(eventName, extMap)
        }
    }

    fun reportEntry() {
        reportEvent("aiSearch_entry")
    }

    fun reportSearchType(code: String) {
        reportEvent("aiSearch_searchType", code)
    }
}
