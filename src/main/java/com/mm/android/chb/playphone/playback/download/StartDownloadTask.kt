/*
 * Builds a download record for one parsed playback request, turns its SDK parameters into JSON and
 * stores it in the manager's cache. Offline requests are stored as failed and queued for retry.
 * Online requests either wait in the pending queue, when the running queue refuses them, or start
 * at once through the SDK.
 */
package com.mm.android.chb.playphone.playback.download

import com.android.dhsdk.play.camera.inner.Camera
import com.google.gson.Gson
import com.mm.android.chb.playphone.playback.download.bean.RecordDownloadInfo
import com.mm.android.mobilecommon.utils.LogUtil
import com.open.opensdk.LCOpenSDK_Download
import playback.download.ParserInfo
import playback.download.PlaybackDownloadFactory

suspend fun startDownloadTask(
    manager: RecordDownloadManager,
    info: ParserInfo,
    camera: Camera,
    source: Int,
    isChild: Boolean
) {
    val downloadCache = manager.downloadCache
    val downloadInfo = RecordDownloadInfo().apply {
        host = downloadCache.dcloudHost
        // Non-cloud records carry user id -1000 instead of the cached user id.
        userId = if(info.isCloud) downloadCache.userId else -1000
        // Each record takes a fresh task index, which the SDK calls below use to identify it.
        taskIndex = TaskIndexStore.nextTaskIndex()
        startTime = info.startTime
        endTime = info.endTime
        createTime = System.currentTimeMillis()
        channelId = info.channelId
        dbChannelId = info.dbChannelId
        isCloud = info.isCloud
        state = State.DOWNLOADING.value
        filePath = info.filePath
        thumbnailPath = info.thumbnailPath
        deviceSN = info.deviceSN

        // The SDRFD flag is set on info here, before info is passed to
        // PlaybackDownloadFactory.create.
        if(info.isCloud){
            //检查设备是否具备 SDRFD 能力
            val deviceEntityBySn = RecordDownloadHelper.getDeviceEntityBySn(deviceSN)
            if (deviceEntityBySn != null) {
                if (deviceEntityBySn.abilityArray != null && deviceEntityBySn.abilityArray.contains("SDRFD")){
                    info.supportSdrfd = true
                }
            }
        }
    }

    info.recordList?.let {
        // Only the first listed record's file name is kept. An empty list sets fileName to null,
        // and a null list leaves it unset.
        downloadInfo.fileName = it.firstOrNull()?.fileName
    }
    val param =
        PlaybackDownloadFactory.create(camera, info)
    downloadInfo.cameraType = PlaybackDownloadFactory.getCameraType(camera).ordinal
    val paramJson = Gson().toJson(param).let {
        //过滤掉\u0000
        it.replace("\\u0000", "")
    }
    downloadInfo.downloadParam = paramJson

    // When offline, the record is stored as failed and queued so it can be retried later.
    if(!manager.netConnected) {
        downloadInfo.useCache = false
        downloadInfo.state = State.FAIL.value
        if(!manager.pendingQueue.contains(downloadInfo)) {
            manager.pendingQueue.offer(downloadInfo)
        }
        downloadCache.insert(downloadInfo)

    }else{

        // A refused offer sends the task to the pending queue in PENDING state and returns here,
        // before any SDK call.
        if (!manager.runningQueue.offer(downloadInfo)) {
            downloadInfo.state = State.PENDING.value
            manager.pendingQueue.offer(downloadInfo)
            downloadCache.insert(downloadInfo)
            // Source 1 and child requests skip the source event.
            if (source != 1 && !isChild) {
                manager.postSourceEvent(source)
            }
            LogUtil.i("DHRecordDownloadManager", "waiting:" + downloadInfo.taskIndex)
            return
        }else{
            downloadInfo.useCache = true
            downloadCache.insert(downloadInfo)
            if (source != 1 && !isChild) {
                manager.postSourceEvent(source)
            }
            LogUtil.i("DHRecordDownloadManager", "startDownload:" + downloadInfo.taskIndex)
            val result = LCOpenSDK_Download.startDownloadWithJsonString(downloadInfo.taskIndex, paramJson)
            LogUtil.i("DHRecordDownloadManager", "startDownload:" + downloadInfo.taskIndex + ", result:" + result)

            // Only non-cloud tasks are registered with RecordDownloadHelper.addChannelVkTask,
            // under their database channel id.
            if(!info.isCloud) {
                RecordDownloadHelper.addChannelVkTask(info.dbChannelId, downloadInfo.taskIndex)
            }
        }
    }

}
