/*
 * Holds the key names for notification click payloads and builds the universal-link exchange map
 * from a code.
 */
package com.mm.android.care.common.flutter_plugin

object Notification {
    const val push_message = "push_message"//点击通知消息
    const val transparent_message = "transparent_message"//点击透传消息
    const val actionType = "actionType"//点击类型
    private const val universalLink = "universerLink"//通用连接
    private const val CODE = "code"//通用连接携带参数

    /**
     * For code "abc" this returns {actionType="universerLink", params={code="abc"}}, a fresh
     * mutable map on each call.
     */
    fun buildExchangeParam(code: String): MutableMap<String, Any?> {
        val map = hashMapOf<String, Any?>()
        map[Notification.actionType] = universalLink
        val bodyMap = hashMapOf<String, Any?>()
        bodyMap[CODE] = code
        map["params"] = bodyMap
        return map
    }
}
