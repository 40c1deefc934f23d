/*
 * Downloads the cover image of the pending record at a given position. When the callback gets a
 * non-empty byte array, it stores the bytes in CoverCache's disk bytes map, keyed by that record's
 * file name.
 */
package com.galtedex.core.utils.timebar

import com.galtedex.core.ui.timebar.RecordFileInfo

private suspend fun NetRequestRecordTimeLineManager.selectItemCover(pos: Int) {
    imageManager
        .downloadCoverV2(
            pendingCovers?.get(pos)?.coverImage,
            callback = { bytes ->
                if (bytes != null && bytes.size > 0) {
                    // The record is looked up again inside the callback, so it reflects
                    // pendingCovers when the bytes arrive rather than when the request was made.
                    val recordBean: RecordFileInfo? = pendingCovers?.get(pos)
                    val fileName = recordBean?.fileName
                    if (fileName != null) {
                        // A record without a file name is skipped, and an existing entry under the
                        // same name is overwritten.
                        CoverCache.getDiskBytesMap()[fileName] = bytes
                    }
                }
            })
}
