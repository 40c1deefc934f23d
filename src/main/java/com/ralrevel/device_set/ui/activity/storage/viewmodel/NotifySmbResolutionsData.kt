/*
 * Forwards a queried flag to an optional callback.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

/** 返回网络查询结果 */
    fun notifySmbResolutionsData(
        data: Boolean?,
        callback: ((Boolean?) -> Unit)?,
    ) {
        // Null data is reported as false.
        callback?.invoke(data ?: false)
    }
