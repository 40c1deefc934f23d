/*
 * Starts a cover download for the record at index and routes the bytes through
 * SelectItemCoverCallback into the shared file byte cache.
 */
package com.galtedex.core.utils.timebar

import kotlinx.coroutines.CoroutineScope

/**
 * 选中 item 时下载其封面
 */
class SelectItemCoverSuspendLambda(
    private val manager: NetRequestRecordTimeLineManager,
    private val index: Int
)
    {
    suspend operator fun invoke(scope : CoroutineScope) {
        val imageManager = manager.downImageManager
        // A null record list gives a null image name, which is passed to downloadImage as it is.
        val imageName = manager.recordList?.get(index)?.coverImage
        val callback = SelectItemCoverCallback(manager, index)
        imageManager.downloadImage(imageName) { callback(it) }
            }
}
