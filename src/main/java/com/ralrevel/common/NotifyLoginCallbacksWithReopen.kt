/*
 * Passes isAutoLoginReopen unchanged to onUserLogin of each registered callback, in iteration
 * order.
 */
package com.ralrevel.common

/**
 * 通知用户登录成功回调
 */
fun notifyLoginCallbacksWithReopen(isAutoLoginReopen: Boolean) {
    UserProviderRegistry.callbacks.forEach { it.onUserLogin(isAutoLoginReopen) }
}
