/*
 * Keeps each PluginEvent's result callback under its key until it is popped once. Pushing the same
 * key again replaces the earlier callback.
 */
package com.mm.android.care.common.eventbus.event

internal object PluginResultFuncContainer {
    val map by lazy {
        mutableMapOf<String, (Map<String, Any?>) -> Unit>()
    }

    /**
     * If the key is absent, it returns null and changes nothing.
     */
    fun popFunc(key: String) : ((Map<String, Any?>) -> Unit)? {
        val func = map[key]
        map.remove(key)
        return func
    }

    // 取出 key 对应的回调并以空结果调用，未找到时返回 null
    fun popFuncAndInvoke(key: String): Unit? {
        val func = popFunc(key)
        return func?.invoke(emptyMap())
    }

    fun pushFunc(pluginEvent: PluginEvent) {
        map[pluginEvent.key] = pluginEvent.doOnResult
    }
}
