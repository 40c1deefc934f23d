/*
 * Stores the downloaded cover bytes for the selected record at index in CoverCache's file byte
 * map, keyed by its file name. Null or empty bytes are skipped.
 */
package com.galtedex.core.utils.timebar

/**
选中 item 时按需拉取封面
 */
class SelectItemCoverCallback(private val manager: NetRequestRecordTimeLineManager, private val index: Int) : (ByteArray?) -> Unit {
    override fun invoke(it: ByteArray?) {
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
