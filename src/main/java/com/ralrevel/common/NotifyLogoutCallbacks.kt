/*
 * Calls onUserLogout on each registered callback in turn; one that throws stops the remaining
 * notifications.
 */
package com.ralrevel.common

/**
 * 通知用户登出回调
 */
fun notifyLogoutCallbacks() {
    UserProviderRegistry.callbacks.forEach { it.onUserLogout() }
}
