/*
 * Wraps calls to a_2 for event tracking. init builds a p_2 configuration and passes it together
 * with the context to a_2.c. start and setUserUniqueID forward directly to a_2. The two onEvent
 * overloads shape each event before sending it. The second overload can work out the event key by
 * searching DataFinderEventAndPropertyRelation for a property name, and it merges that property
 * into the parameter map.
 */
package com.zalletia.eventstatistics.datafinder

import android.content.Context
import android.util.Log
import com.mm.android.care.common.eventtracking.DataFinderEventAndPropertyRelation
import com.mm.android.care.common.utils.LogUtil
import h2.a_2
import h2.p_2
import h2.r_2
import org.json.JSONObject

object DataFinderConfig {
    fun init(context: Context?) {
        // Built from fixed arguments. The lambda given to M0 writes each message to the Android
        // log under tag AppLog and ignores the throwable.
        val config = p_2("20004083", "Google").apply {
            Q0(
                r_2.a(
                    "https://gator.uba.ap-southeast-1.volces.com",
                    null
                )
            )
            J0(false)
            K0(false)
            L0(true)
            M0 { msg, throwable ->
                Log.d("AppLog", msg)
            }

        }
        a_2.g(true)
        a_2.c(context, config)
    }

    /**
     * 仅打埋点使用
     */
    fun onEvent(eventKey: String, map: Map<String, Any?>? = null) {
        // A null map sends only the key through a_2.e. An empty map still goes through a_2.f, with
        // an empty JSONObject.
        if (map == null) {
            a_2.e(eventKey)
        } else {
            a_2.f(eventKey, JSONObject(map))
        }
    }

    /**
     * 埋点加参数
     */
    fun onEvent(
        propertyKey: String,
        eventKey: String? = null,
        value: Any? = true,
        map: Map<String, Any?>? = null
    ) {
        if (propertyKey.isEmpty()) {
            LogUtil.w("DataFinderConfig onEvent failed, propertyKey is null")
            return
        }

        // An explicit eventKey wins. Otherwise the first entry whose value contains propertyKey
        // gives the key, so when several entries match, the map's iteration order decides which
        // one is used.
        val key = eventKey ?: DataFinderEventAndPropertyRelation
            .filter { it.value.contains(propertyKey) }
            .keys
            .firstOrNull()

        if (key.isNullOrEmpty()) {
            LogUtil.w("DataFinderConfig onEvent failed, eventKey is null")
            return
        }

        // The map is copied so the caller's map is never changed. For example, map {"a":1} with
        // propertyKey "b" and the default value becomes {"a":1,"b":true}; a "b" already present in
        // the map would be overwritten.
        val finalMap = map?.toMutableMap() ?: mutableMapOf()
        finalMap[propertyKey] = value
        a_2.f(key, JSONObject(finalMap))
    }

    fun setUserUniqueID(uniqueID: String?) {
        a_2.h(uniqueID)
    }

    /**
     * 开始数据采集
     */
    fun start() {
        a_2.i()
    }
}
