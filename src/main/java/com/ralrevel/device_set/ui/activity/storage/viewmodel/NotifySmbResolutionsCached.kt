/*
 * Forwards a cached flag to an optional callback.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

/** 返回缓存结果 */
    fun notifySmbResolutionsCached(
        cached: Boolean?,
        callback: ((Boolean?) -> Unit)?,
    ) {
        // A null flag reaches the callback as false, and a null callback skips the call.
        callback?.invoke(cached?:false)
    }
