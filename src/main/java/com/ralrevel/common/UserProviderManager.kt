/*
 * Keeps login listeners in a copy-on-write set; each read of userProviderCallbackSets logs the
 * set's contents at debug level, then returns that same set typed as read-only.
 */
package com.ralrevel.common

import logger.TraceLogger
import user.login.UserLoginListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * UserProvider 回调集合
 */
object UserProviderManager {
    private val userProviderCallbackSet: CopyOnWriteArraySet<UserLoginListener> = CopyOnWriteArraySet()

    val userProviderCallbackSets: Set<UserLoginListener>
        get() {
            TraceLogger.debug(msg = "UserProvider mUserProviderCallbackSet:${userProviderCallbackSet}")
            return userProviderCallbackSet
        }
}
