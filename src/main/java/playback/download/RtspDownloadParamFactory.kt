/*
 * Builds an RtspDownloadParam for downloading recordings. It merges camera credentials from the
 * RTSPPBCamera's parameter with request details from DownloadParserInfo. buildDownloadParam
 * creates the nested RtspDownload, fills its scalar fields, and hands the file list and the ext
 * info to two private helpers. The factory holds no state, so one instance can build any number of
 * params.
 */
package playback.download

import com.android.dhsdk.play.camera.PBCamera.RTSPPBCamera
import com.android.dhsdk.play.camera.inner.RTSPBaseCameraParam
import com.mm.android.chb.playphone.playback.download.param.ExtInfo
import com.mm.android.chb.playphone.playback.download.param.OpenUserInfo
import com.mm.android.chb.playphone.playback.download.param.RecordFileList
import com.mm.android.chb.playphone.playback.download.param.RtspDownload
import com.mm.android.chb.playphone.playback.download.param.RtspDownloadParam

class RtspDownloadParamFactory {

    fun buildDownloadParam(camera: RTSPPBCamera, parserInfo: DownloadParserInfo): RtspDownloadParam {
        val cameraInfo = camera.getCameraParam()

        val rtspDownloadParam = RtspDownloadParam()

        val rtspDownload = RtspDownload()
        rtspDownloadParam.rtspDownload = rtspDownload

        rtspDownload.recordFileList = buildRecordFileList(parserInfo)

        rtspDownload.speed = parserInfo.speed
        rtspDownload.thumbnailPath = parserInfo.thumbnailPath

        // Caching is turned on for every download, whatever the input.
        rtspDownload.useCache = true
        rtspDownload.psk = cameraInfo.getPsk()
        rtspDownload.setEncryptType(cameraInfo.getEncryptType())
        rtspDownload.rtspExtInfo = buildRtspExtInfo(cameraInfo, parserInfo)
        rtspDownload.userName = cameraInfo.getUserName()
        rtspDownload.encrypt = cameraInfo.isEncrypt()
        rtspDownload.pwd = cameraInfo.getPwd()
        rtspDownload.tls = cameraInfo.getTls()
        // The same time window is also written into ExtInfo by buildRtspExtInfo.
        rtspDownload.needBeginTime = parserInfo.beginTime
        rtspDownload.needEndTime = parserInfo.endTime
        rtspDownload.filePath = parserInfo.filePath
        rtspDownload.fileType = parserInfo.fileType
        rtspDownload.fastDownload = parserInfo.fastDownload
        return rtspDownloadParam
    }

    private fun buildRecordFileList(parserInfo: DownloadParserInfo): MutableList<RecordFileList> {
        val recordFileList = mutableListOf<RecordFileList>()
        // A null recordFiles gives an empty list. Otherwise there is one RecordFileList per entry,
        // in the same order, with fileStartTime and fileEndTime mapped to beginTime and endTime.
        for (info in parserInfo.recordFiles.orEmpty()) {
            val item = RecordFileList()
            item.fileName = info.fileName
            item.beginTime = info.fileStartTime
            item.endTime = info.fileEndTime
            recordFileList.add(item)
        }
        return recordFileList
    }

    private fun buildRtspExtInfo(cameraInfo: RTSPBaseCameraParam, parserInfo: DownloadParserInfo): ExtInfo {
        val rtspExtInfo = ExtInfo()
        rtspExtInfo.deviceSN = parserInfo.deviceSN
        rtspExtInfo.channelId = parserInfo.channelId
        rtspExtInfo.beginTime = parserInfo.beginTime
        rtspExtInfo.endTime = parserInfo.endTime
        // MTS is forced on for every ext info built here.
        rtspExtInfo.setForceMts(true)

        // When the camera has no ext info or no openUserInfo, only the basic fields above are
        // returned. There is then no opt flag, no streamInfoJson and no openUserInfo, even if
        // parserInfo.isOpt is true.
        val openUserInfo = cameraInfo.getRtspExtInfo()?.openUserInfo ?: return rtspExtInfo

        // In the opt path, the token and sourceType come from parserInfo. Otherwise only the
        // camera's token is copied, and sourceType keeps its default.
        if (parserInfo.isOpt) {
            rtspExtInfo.setOpt(true)
            rtspExtInfo.streamInfoJson = parserInfo.streamInfoJson

            val paramOpenUserInfo = OpenUserInfo()
            paramOpenUserInfo.sourceType = parserInfo.sourceType
            paramOpenUserInfo.token = parserInfo.token
            rtspExtInfo.openUserInfo = paramOpenUserInfo
        } else {
            val paramOpenUserInfo = OpenUserInfo()
            paramOpenUserInfo.token = openUserInfo.token
            rtspExtInfo.openUserInfo = paramOpenUserInfo
        }
        return rtspExtInfo
    }
}
