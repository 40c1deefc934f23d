/*
 * Reports a failed query to an optional callback as false.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

/** 网络查询失败时返回 false */
    fun notifySmbResolutionsError(
        throwable: Throwable,
        callback: ((Boolean?) -> Unit)?,
    ) {
        // The callback gets only false, not the throwable.
        callback?.invoke(false) // 网络失败返回
    }
