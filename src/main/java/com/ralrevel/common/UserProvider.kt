/*
 * Adds internal extension functions on UserProviderManager that tell every callback in
 * userProviderCallbackSets about login or logout. Each call launches in a new MainScope, so
 * callbacks run afterwards on the main dispatcher, not before the call returns.
 */
package com.ralrevel.common

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 用户登录SDK对外提供的接口
 */
object UserProvider {

    /**
     * 在协程中调用监听者的onUserLogin方法
     */
    @JvmSynthetic
    internal fun UserProviderManager.notifyLogin() {
        MainScope().launch {
            userProviderCallbackSets.forEach {
                it.onUserLogin()
            }
        }
    }

    /**
     * Passes isAutoLoginReopen through to each callback unchanged.
     */
    @JvmSynthetic
    internal fun UserProviderManager.notifyLogin(isAutoLoginReopen: Boolean) {
        MainScope().launch {
            userProviderCallbackSets.forEach {
                it.onUserLogin(isAutoLoginReopen)
            }
        }
    }

    /**
     * 在协程中调用监听者的onUserLogout方法
     */
    @JvmSynthetic
    internal fun UserProviderManager.notifyLogout() {
        MainScope().launch {
            userProviderCallbackSets.forEach {
                it.onUserLogout()
            }
        }
    }
}
