/*
 * Reports a failed channel request by passing false and no data to onFailure.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

/**
 * NVR 通道列表 - 网络请求失败的回调分发。
 */
internal fun reportNvrChannelFailed(onFailure: ((Boolean, Any?) -> Unit)?) {
    onFailure?.invoke(false, null)
}
