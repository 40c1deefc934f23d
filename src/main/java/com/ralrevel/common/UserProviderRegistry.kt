/*
 * Keeps one shared, thread-safe set of login callbacks and hands it out read-only, logging its
 * contents on every read.
 */
package com.ralrevel.common

import logger.TraceLogger
import app.user.UserLoginCallback
import java.util.concurrent.CopyOnWriteArraySet

object UserProviderRegistry {

    private val userProviderCallbackSet = CopyOnWriteArraySet<UserLoginCallback>()

    val callbacks: Set<UserLoginCallback>
        get() {
            TraceLogger.d(msg = "UserProvider mUserProviderCallbackSet:$userProviderCallbackSet")
            // Returns the live set itself, not a copy, so callers see later changes.
            return userProviderCallbackSet
        }
}
