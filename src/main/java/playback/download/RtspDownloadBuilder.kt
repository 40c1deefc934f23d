/*
 * Builds an RtspDownloadParam for an RTSP playback camera from a ParserInfo request. Each
 * requested record contributes its name and begin and end times. Credentials, psk, encryption type
 * and TLS come from the camera's rtsp parameters. The time window, paths, file type, speed and
 * fast-download flag come from ParserInfo. The extension info always forces MTS and picks its
 * token source based on isPaas.
 */
package playback.download

import com.android.dhsdk.play.camera.PBCamera.RTSPPBCamera
import com.mm.android.chb.playphone.playback.download.param.ExtInfo
import com.mm.android.chb.playphone.playback.download.param.OpenUserInfo
import com.mm.android.chb.playphone.playback.download.param.RecordFileList
import com.mm.android.chb.playphone.playback.download.param.RtspDownload
import com.mm.android.chb.playphone.playback.download.param.RtspDownloadParam

class RtspDownloadBuilder {

    fun buildParam(camera: RTSPPBCamera, parserInfo: ParserInfo): RtspDownloadParam {
        val rtspParam = camera.cameraParam
        val param = RtspDownloadParam()
        val rtspDownload = RtspDownload()
        param.rtspDownload = rtspDownload
        val fileList = ArrayList<RecordFileList>()
        rtspDownload.setRecordFileList(fileList)
        rtspDownload.setSpeed(parserInfo.speed)
        // A null recordList gives an empty file list. Unlike the direct builder, no low-level
        // storage fields are copied.
        parserInfo.recordList?.let { videoInfos ->
            videoInfos.forEach {
                val file = RecordFileList()
                file.setFileName(it.fileName)
                file.setBeginTime(it.fileStartTime)
                file.setEndTime(it.fileEndTime)
                fileList.add(file)
            }
        }
        rtspDownload.setThumbnailPath(parserInfo.thumbnailPath)
        rtspDownload.setUseCache(true)
        rtspDownload.setPsk(rtspParam.psk)
        rtspDownload.setEncryptType(rtspParam.encryptType)
        val extInfo = ExtInfo().apply {
            setDeviceSN(parserInfo.deviceSN)
            setChannelId(parserInfo.channelId)
            setBeginTime(parserInfo.startTime)
            setEndTime(parserInfo.endTime)
            setForceMts(true)
            // Open-user data is attached only when rtspExtInfo and its openUserInfo both exist.
            // Otherwise only device, channel, time range and the MTS flag are sent.
            if (rtspParam.rtspExtInfo != null && rtspParam.rtspExtInfo.openUserInfo != null) {
                // When isPaas is true, OPT is enabled and the stream info JSON, source type and
                // token come from ParserInfo. Otherwise the camera's stored token is reused, and
                // OPT and source type stay unset.
                if (parserInfo.isPaas) {
                    // 是否开启OPT协议联动查看
                    setOpt(true)
                    // OPT协议联动查看,码流服务器信息json
                    setStreamInfoJson(parserInfo.paasStreamInfoJson)

                    OpenUserInfo().apply {
                        setSourceType(parserInfo.sourceType)
                        setToken(parserInfo.paasToken)
                    }.also {
                        // 令牌
                        setOpenUserInfo(it)
                    }
                } else {
                    OpenUserInfo().apply {
                        setToken(rtspParam.rtspExtInfo.openUserInfo.token)
                    }.also {
                        setOpenUserInfo(it)
                    }
                }
            }
        }
        rtspDownload.setRtspExtInfo(extInfo)
        rtspDownload.setUserName(rtspParam.userName)
        rtspDownload.setEncrypt(rtspParam.isEncrypt)
        rtspDownload.setPwd(rtspParam.pwd)
        rtspDownload.setTls(rtspParam.getTls())
        rtspDownload.setNeedBeginTime(parserInfo.startTime)
        rtspDownload.setNeedEndTime(parserInfo.endTime)
        rtspDownload.setFilePath(parserInfo.filePath)
        rtspDownload.setFileType(parserInfo.fileType)
        rtspDownload.setFastDownload(parserInfo.isFastDownload)
        return param
    }
}
