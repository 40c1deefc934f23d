/*
 * Finishes one download by marking it failed or succeeded, taking it out of the running queue,
 * requeuing failures, updating the cache and stopping the SDK task before the manager fills the
 * freed slot.
 */
package com.mm.android.chb.playphone.playback.download

import com.mm.android.chb.playphone.playback.download.bean.RecordDownloadInfo
import com.mm.android.mobilecommon.utils.LogUtil
import com.open.opensdk.LCOpenSDK_Download
import kotlinx.coroutines.delay

suspend fun updateDownloadState(
    isError: Boolean,
    downloadInfo: RecordDownloadInfo,
    isNetError: Boolean,
    manager: RecordDownloadManager,
    index: Int,
    resultInfo: RecordDownloadInfo
) {


    val updateState = if(isError) State.FAIL.value else State.SUCCESS.value

    // If the record is already in the target state, the result was handled before, so nothing is
    // repeated.
    if(downloadInfo.state == updateState){
        return
    }
    // On a network error it waits one second, and drops this result if the manager saw the network
    // change in that time.
    if(isNetError){
        delay(1000)
        if(manager.netChanged){
            return
        }
    }

    if (manager.runningQueue.contains(downloadInfo)) {
        LogUtil.i("DHRecordDownloadManager", "runningTaskEnd:" + downloadInfo.taskIndex)
        manager.runningQueue.remove(downloadInfo)
        LogUtil.i("DHRecordDownloadManager", "runningTask remove:" + downloadInfo.taskIndex + " end")
    }

    if(isError){
        // Failed tasks go back to the pending queue only once, so they can be retried.
        if(!manager.pendingQueue.contains(downloadInfo)) {
            manager.pendingQueue.offer(downloadInfo)
        }
    }

    val downloadCache = manager.downloadCache
    downloadCache.updateTaskState(index,updateState)
    resultInfo.filePath?.let {
        manager.postInfoEvent(downloadInfo)
        if(updateState == State.SUCCESS.value) {
            manager.startConvertToMp4(resultInfo.taskIndex, it)
        }
    }

    LogUtil.i("DHRecordDownloadManager", "stop:$index")
    LCOpenSDK_Download.stopDownload(index)
    LogUtil.i("DHRecordDownloadManager", "stop:$index end")
    // This runs after the stop, so a pending task can take the freed running slot.
    manager.waitTaskToRunning()
}
