/*
 * Holds the timeline's record list and an image downloader. downloadCoverV2 downloads the cover of
 * the first record without cached bytes and caches the result via DownloadCoverV2Callback.
 */
package com.galtedex.core.utils.timebar

import com.galtedex.core.ui.timebar.RecordFileInfo

class NetRequestRecordTimeLineManager {

    companion object

    internal var recordList: List<RecordFileInfo>? = null

    internal val downImageManager = NetRequestDownImageManager()

    // 下载第一个尚未缓存的封面
    internal suspend fun downloadCoverV2() {
        val records = recordList ?: return
        // If only the second record lacks bytes, pos is 1; -1 means every record is cached.
        val pos = records.indexOfFirst { CoverCache.getFileBytes(it.fileName) == null }
        if (pos < 0) return
        val callback = DownloadCoverV2Callback(this, pos)
        downImageManager.downloadImage(records[pos].coverImage) { callback(it) }
    }
}
