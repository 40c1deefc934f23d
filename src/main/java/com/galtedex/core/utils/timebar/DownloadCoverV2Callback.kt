/*
 * Takes downloaded bytes for the record at index and stores them in CoverCache's file byte map
 * under that record's file name.
 */
package com.galtedex.core.utils.timebar

/**
 * 封面数据写入统一缓存
 */
class DownloadCoverV2Callback(private val manager: NetRequestRecordTimeLineManager, private val index: Int) : (ByteArray?) -> Unit{
    override fun invoke(it: ByteArray?) {
        // Null or empty bytes are ignored, so the entry stays missing and downloadCoverV2 will
        // pick that record again.
        if (it != null && it.isNotEmpty()) {
            manager.recordList?.get(index)?.let { info ->
                val fileName = info.fileName
                if (fileName != null) {
                    CoverCache.getFileBytesMap()[fileName] = it
                }
            }
        }
    }
}
