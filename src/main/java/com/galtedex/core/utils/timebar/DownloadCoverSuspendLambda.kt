/*
 * Runs the manager's downloadCoverV2 as a suspend step, fetching the first record whose bytes are
 * not cached yet.
 */
package com.galtedex.core.utils.timebar

/**
 * 下载封面，并等待完成
 */
internal class DownloadCoverSuspendLambda(private val netRequestRecordTimeLineManager: NetRequestRecordTimeLineManager){
    suspend operator fun invoke() {
        netRequestRecordTimeLineManager.downloadCoverV2()
    }

}
