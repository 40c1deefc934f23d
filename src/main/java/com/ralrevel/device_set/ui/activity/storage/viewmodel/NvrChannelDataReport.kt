/*
 * Sorts a fetched channel list in place when it holds more than one item, then hands it to
 * onSuccess with true.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

/**
 * NVR 通道列表 - 网络请求成功后的回调分发。
 * 数据按列表处理，多于一项时先排序再回调。
 */
internal fun reportNvrChannelDataList(
    data: Any?,
    onSuccess: ((Boolean, Any?) -> Unit)?
) {
    val list = data as MutableList<Any?>?
    if (list != null && list.size > 1) {
        list.sortWith(SmbStorageManagerViewModel.ChannelListComparator())
    }
    onSuccess?.invoke(true, list)
}
