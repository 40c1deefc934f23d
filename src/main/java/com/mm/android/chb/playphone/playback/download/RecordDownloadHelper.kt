/*
 * Turns a playback window's selected recordings into download jobs for RecordDownloadManager. Both
 * public entry points follow the same path. They resolve channel numbers with resolveChannelInfo,
 * wrap the records as RecordFileList entries, build a ParserInfo with buildDownloadParam and start
 * it. When a secondary channel was resolved, they derive "_1" output paths with buildFileNames,
 * re-target the records at that channel with copyRecordFilesToChannel and start a second job from
 * a copy of the first ParserInfo. The remaining helpers look up device and channel rows for the
 * download layer, and injectPasswords writes credentials into a task's stored JSON parameters.
 */
package com.mm.android.chb.playphone.playback.download

import com.mm.android.chb.playmodule.helper.WindowInfo
import com.mm.android.chb.playmodule.helper.copyRecordFilesToChannel
import com.mm.android.chb.playphone.playback.download.bean.RecordDownloadInfo
import com.mm.android.chb.playphone.playback.download.param.RecordFileList
import com.mm.android.mobilecommon.cloud.db.DeviceManager
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao
import com.mm.android.mobilecommon.entity.isDualEye
import com.mm.android.mobilecommon.entity.RecordFileInfoV1
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.db.Channel
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.mm.db.ChannelManager
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.MD5Helper
import com.mm.android.mobilecommon.utils.TimeUtils
import com.mm.android.mobilecommon.utils.Utils
import com.mm.android.unifiedapimodule.ProviderManager
import downloadmodel.DownloadChannelInfo
import downloadmodel.RecordInfo2
import org.json.JSONObject
import playback.download.ParserInfo

object RecordDownloadHelper {

    // ─── 公开方法 ─────────────────────────────────────────────────────────────

    fun downloadRecord(
        windowInfo: WindowInfo,
        isDoubleSync: Boolean,
        recordInfo: RecordInfo2,
        startTime: Long = 0,
        endTime: Long = 0
    ) {
        val playerWindowInfo = windowInfo.playerWindowInfo
        val camera     = playerWindowInfo.camera

        // Type 2 is chosen only when both bounds are positive; a single positive bound still
        // leaves type 1, though it still trims the range below.
        var downloadType = 1
        if (startTime > 0 && endTime > 0) {
            downloadType = 2
        }

        val chRes = resolveChannelInfo(windowInfo, isDoubleSync)

        // The job range starts as the whole record and is only narrowed inward: a record of
        // 1000..2000 with startTime 1200 and endTime 0 gives 1200..2000, while startTime 800 keeps
        // 1000.
        var finalStart = recordInfo.startTime
        var finalEnd   = recordInfo.endTime
        if (startTime > 0 && startTime > recordInfo.startTime) finalStart = startTime
        if (endTime   > 0 && endTime   < recordInfo.endTime)   finalEnd   = endTime

        // The file entry keeps the record's own unclamped bounds; only the ParserInfo carries the
        // narrowed range.
        val recordFileList = RecordFileList().apply {
            this.beginTime     = recordInfo.startTime
            this.endTime       = recordInfo.endTime
            this.fileStartTime = recordInfo.fileStartTime
            this.fileEndTime   = recordInfo.fileEndTime
            this.fileName      = recordInfo.fileName
            this.recordFileInfoV1 = recordInfo.fileInfo
        }

        val downloadParam = buildDownloadParam(
            windowInfo, chRes, finalStart, finalEnd, mutableListOf(recordFileList)
        )
        // camera is forced non-null here, so a window without a camera throws before any job is
        // started.
        RecordDownloadManager.getInstance().start(camera!!, downloadParam, downloadType)

        // subChannelNum is above -1 only for a dual-eye device in double-sync mode, so this second
        // job is started only in that case.
        if (chRes.subChannelNum > -1) {
            val fileNames = buildFileNames(downloadParam)
            // By this point the main job has already started; the secondary job is simply skipped
            // when no output path was derived or there is no file info to re-target.
            if (fileNames.isEmpty() || recordInfo.fileInfo == null) return

            val newRecordInfo = listOf(recordInfo.fileInfo!!).copyRecordFilesToChannel(
                chRes.subDbChannelId
            )
            val newRecordList = listOf(RecordFileList().apply {
                this.beginTime     = recordInfo.startTime
                this.endTime       = recordInfo.endTime
                this.fileStartTime = recordInfo.fileStartTime
                this.fileEndTime   = recordInfo.fileEndTime
                this.fileName      = String(newRecordInfo[0].filename)
                this.recordFileInfoV1 = newRecordInfo[0]
            })

            // The copy keeps the main job's time range, device and cloud fields and swaps only the
            // channel, output paths and records; fileNames[0] is the video path and fileNames[1]
            // the thumbnail, in the order buildFileNames appends them.
            val subDownloadParam = downloadParam.copy(
                channelId     = chRes.subChannelNum,
                dbChannelId   = chRes.subDbChannelId,
                filePath      = fileNames[0],
                thumbnailPath = fileNames[1],
                recordList    = newRecordList
            )
            // Unlike the main call, no download type is passed here, so the manager's default for
            // that parameter applies.
            RecordDownloadManager.getInstance().start(
                camera, subDownloadParam, isSubChannel = true
            )
        }
    }

    /**
     * Same two-job flow as downloadRecord, but for several files at once with a caller-chosen
     * downloadType, and with the range narrowed to the span of the listed files.
     */
    fun downloadRecordList(
        windowInfo: WindowInfo,
        isDoubleSync: Boolean,
        recordList: List<RecordFileInfoV1>?,
        downloadType: Int,
        startTime: Long,
        endTime: Long
    ) {
        // Without a list these pass through unchanged and the job gets a null record list.
        var finalStart = startTime
        var finalEnd   = endTime

        val recordFileList = recordList?.let { list ->
            ArrayList<RecordFileList>().also { fileList ->
                list.forEachIndexed { i, item ->
                    val starttime = TimeUtils.getStampTime(
                        item.starttime.toString(), "yyyy-MM-dd HH:mm:ss"
                    )
                    val endtime = TimeUtils.getStampTime(
                        item.endtime.toString(), "yyyy-MM-dd HH:mm:ss"
                    )
                    fileList.add(RecordFileList().apply {
                        this.fileName      = String(item.filename)
                        this.beginTime     = starttime
                        this.endTime       = endtime
                        this.fileStartTime = item.fileStartTime
                        this.fileEndTime   = item.fileEndTime
                        this.recordFileInfoV1 = item
                    })
                    // Only the first file can move the start and only the last file can move the
                    // end. With a first file starting at 5000, a startTime of -1 or 0 gives 5000,
                    // while 6000 stays 6000 because it lies inside that file.
                    if (i == 0 && (startTime < 0 || startTime < starttime)) {
                        finalStart = starttime
                    }
                    if (i == list.size - 1 && (endTime < 0 || endTime > endtime)) {
                        finalEnd = endtime
                    }
                }
            }
        }

        val chRes         = resolveChannelInfo(windowInfo, isDoubleSync)
        val downloadParam = buildDownloadParam(
            windowInfo, chRes, finalStart, finalEnd, recordFileList
        )
        val camera = windowInfo.playerWindowInfo.camera
        RecordDownloadManager.getInstance().start(camera!!, downloadParam, downloadType)

        if (chRes.subChannelNum > -1) {
            val fileNames = buildFileNames(downloadParam)
            if (fileNames.isEmpty() || recordList == null) return

            // Re-targets every file at the secondary channel; the timestamps are parsed again from
            // the copies rather than reused.
            val newRecordInfo = recordList.copyRecordFilesToChannel(chRes.subDbChannelId)
            val newRecordList = newRecordInfo.map { item ->
                RecordFileList().apply {
                    this.beginTime     = TimeUtils.getStampTime(
                        item.starttime.toString(), "yyyy-MM-dd HH:mm:ss"
                    )
                    this.endTime       = TimeUtils.getStampTime(
                        item.endtime.toString(), "yyyy-MM-dd HH:mm:ss"
                    )
                    this.fileStartTime = item.fileStartTime
                    this.fileEndTime   = item.fileEndTime
                    this.fileName      = String(item.filename)
                    this.recordFileInfoV1 = item
                }
            }
            val subDownloadParam = downloadParam.copy(
                channelId     = chRes.subChannelNum,
                dbChannelId   = chRes.subDbChannelId,
                filePath      = fileNames[0],
                thumbnailPath = fileNames[1],
                recordList    = newRecordList
            )
            // Here the caller's downloadType is passed along with the sub-channel flag.
            RecordDownloadManager.getInstance().start(
                camera, subDownloadParam, downloadType, true
            )
        }
    }

    // ─── 对外工具方法 ─────────────────────────────────────────────────────────

    fun addChannelVkTask(channelId: Int, type: Int) {
        LogUtil.i("DHRecordDownloadManager", "getChannelVK")
        ProviderManager.getDMSSMainProvider().addVKTask(channelId, type)
    }

    /**
     * The lookup key is channelId minus 1000000, so an id of 1000005 reads ChannelDao row 5.
     */
    fun getChannelEntity(channelId: Int): ChannelEntity? =
        getChannelDao().getChannelEntityById(channelId - 1000000)

    fun getDeviceEntityBySn(deviceSn: String?): DeviceEntity? {
        // Null or empty serial numbers return null without touching the database.
        if (deviceSn.isNullOrEmpty()) return null
        return getDeviceDao().getDeviceBySN(deviceSn)
    }

    fun getChannel(dbChannelId: Int): Channel? =
        ChannelManager.instance().getChannelByID(dbChannelId)

    fun getDevice(dbChannelId: Int): Device? =
        DeviceManager.instance().getDeviceByChannelID(dbChannelId)

    /**
     * 注入 psk / pwd 密码字段
     *
     * @param downloadInfo 任务信息
     */
    fun injectPasswords(downloadInfo: RecordDownloadInfo) {
        // These defaults are what gets written into the JSON when the device or channel lookup
        // fails.
        var password = ""
        var psk      = ""
        // Cloud tasks find the device by serial number and the channel by its offset id; local
        // tasks find the device through the database channel id.
        if (downloadInfo.isCloud) {
            val device = getDeviceEntityBySn(downloadInfo.deviceSN)
            if (device != null) {
                password = device.realPwd
                val channel = getChannelEntity(downloadInfo.dbChannelId)
                if (channel != null) {
                    // The psk is derived from the channel's device serial, unless the device has
                    // encryptMode 1 and a non-empty cloudFreePwd, which then replaces it.
                    psk = MD5Helper.encryptPsk(channel.deviceSN)
                    if (device.encryptMode == 1
                        && !device.cloudFreePwd.isNullOrEmpty()
                    ) {
                        psk = MD5Helper.encryptPsk(device.cloudFreePwd)
                    }
                }
            }
        } else {
            val device = getDevice(downloadInfo.dbChannelId)
            if (device != null) {
                password = device.passWord
            }
        }

        // A task without stored parameters is left unchanged; a string that is not a JSON object
        // makes JSONObject throw a JSONException out of this method.
        downloadInfo.downloadParam?.let { paramStr ->
            val param = JSONObject(paramStr)
            // Only cloud tasks get a psk key, while pwd is written for both kinds and replaces any
            // value already present.
            if (downloadInfo.isCloud) {
                param.put("psk", psk)
            }
            param.put("pwd", password)
            downloadInfo.downloadParam = param.toString()
        }
    }

    // ─── 内部辅助方法 ─────────────────────────────────────────────────────────

    private fun getChannelDao(): ChannelDao =
        ChannelDao.getInstance(
            ProviderManager.getAppProvider().appContext,
            ProviderManager.getAccountCustomProvider().getUsername(3)
        )

    /**
     * Like getChannelDao, this is resolved on each call from the app context and the current
     * account's username.
     */
    private fun getDeviceDao(): DeviceDao =
        DeviceDao.getInstance(
            ProviderManager.getAppProvider().appContext,
            ProviderManager.getAccountCustomProvider().getUsername(3)
        )

    /**
     * @param windowInfo      当前窗口信息
     */
    private fun resolveChannelInfo(
        windowInfo: WindowInfo,
        isDoubleSync: Boolean
    ): DownloadChannelInfo {
        val entity = windowInfo.device
        // These stay -1 unless the double-sync branch sets them, and callers treat -1 as meaning
        // there is no second job.
        var subChannelNum = -1
        var subDbChannelId = -1

        // There are three cases. A dual-eye device in double sync fills both main and sub fields.
        // A dual-eye device in single mode uses the child cell's channel when it is shown,
        // otherwise the main one, as its only channel. Any other device uses the main channel.
        return if (entity.isDualEye()) {
            if (isDoubleSync) {
                // 双屏同步：同时下载主副两路
                val mainNum  = windowInfo.channelNum
                // A channel id that is not a number becomes -1 rather than failing.
                val mainDb   = windowInfo.channelId.toIntOrNull() ?: -1
                subChannelNum  = windowInfo.subChannelNum
                subDbChannelId = windowInfo.subChannelId.toIntOrNull() ?: -1
                DownloadChannelInfo(mainNum, subChannelNum, mainDb, subDbChannelId)
            } else {
                val playerWin = windowInfo.playerWindowInfo
                if (playerWin.isShowChildCellInSingleMode) {
                    val num = windowInfo.subChannelNum
                    val id  = windowInfo.subChannelId.toIntOrNull() ?: -1
                    DownloadChannelInfo(num, subChannelNum, id, subDbChannelId)
                } else {
                    val num = windowInfo.channelNum
                    val id  = windowInfo.channelId.toIntOrNull() ?: -1
                    DownloadChannelInfo(num, subChannelNum, id, subDbChannelId)
                }
            }
        } else {
            val num = windowInfo.channelNum
            val id  = windowInfo.channelId.toIntOrNull() ?: -1
            DownloadChannelInfo(num, subChannelNum, id, subDbChannelId)
        }
    }

    private fun buildDownloadParam(
        windowInfo: WindowInfo,
        chInfo: DownloadChannelInfo,
        beginTime: Long,
        endTime: Long,
        recordList: List<RecordFileList>?
    ): ParserInfo {
        // paths[0] becomes the video output path and paths[1] the thumbnail path.
        val paths       = getRecordPaths()
        val entity      = windowInfo.device
        val cloudDevice = entity.cloudDevice
        // The cloud and PaaS fields fall back to false or empty strings when the device has no
        // cloudDevice; fileType is 1 only for a cloud device whose deviceType is 1, otherwise 4.
        return ParserInfo(
            channelId            = chInfo.channelNum,
            dbChannelId          = chInfo.dbChannelId,
            deviceSN             = windowInfo.deviceSn,
            startTime            = beginTime,
            endTime              = endTime,
            filePath             = paths[0],
            thumbnailPath        = paths[1],
            recordList           = recordList,
            isCloud              = entity.isFromCloud,
            isPaas               = cloudDevice?.isPaasDevice ?: false,
            sourceType           = cloudDevice?.sourceType ?: "",
            paasToken            = Utils.getPlayToken(cloudDevice),
            paasStreamInfoJson   = cloudDevice?.streamInfoJson ?: "",
            fileType             = if (entity.isFromCloud && entity.deviceType == 1) 1 else 4
        )
    }

    /**
     * Inserts "_1" before the last dot of each non-empty path, so /x/rec.dav becomes /x/rec_1.dav
     * and the secondary job writes beside the main files. An empty path is skipped, so the list
     * can hold zero, one or two names.
     */
    private fun buildFileNames(videoRecord: ParserInfo): List<String> {
        val fileNames = ArrayList<String>()
        if (videoRecord.filePath.isNotEmpty()) {
            val videoSlashIndex = videoRecord.filePath.lastIndexOf('.')
            val videoName       = videoRecord.filePath.substring(0, videoSlashIndex) + "_" + 1
            val videoPostfix    = videoRecord.filePath.substring(videoSlashIndex)
            fileNames.add(videoName + videoPostfix)
        }
        if (videoRecord.thumbnailPath.isNotEmpty()) {
            val imageSlashIndex = videoRecord.thumbnailPath.lastIndexOf('.')
            val imageName       = videoRecord.thumbnailPath.substring(0, imageSlashIndex) + "_" + 1
            val imagePostfix    = videoRecord.thumbnailPath.substring(imageSlashIndex)
            fileNames.add(imageName + imagePostfix)
        }
        return fileNames
    }
}
