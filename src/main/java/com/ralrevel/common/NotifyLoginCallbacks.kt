/*
 * Invokes onUserLogin on each registered callback in iteration order; a throwing callback stops
 * the rest.
 */
package com.ralrevel.common

/**
 * 通知用户登录成功回调
 */
fun notifyLoginCallbacks() {
    UserProviderRegistry.callbacks.forEach { it.onUserLogin() }
}
