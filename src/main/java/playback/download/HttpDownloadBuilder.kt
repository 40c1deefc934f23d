/*
 * Builds an HttpDownloadParam for an HTTP playback camera from a ParserInfo request. Each
 * requested record contributes only its name and begin and end times. Credentials, psk, encryption
 * type and TLS come from the camera's parameters. The time window, paths, file type, speed and
 * fast-download flag come from ParserInfo. The extension info picks where its token comes from
 * based on isPaas.
 */
package playback.download

import com.android.dhsdk.play.camera.PBCamera.HttpPBCamera
import com.mm.android.chb.playphone.playback.download.param.ExtInfo
import com.mm.android.chb.playphone.playback.download.param.HttpDownload
import com.mm.android.chb.playphone.playback.download.param.HttpDownloadParam
import com.mm.android.chb.playphone.playback.download.param.OpenUserInfo
import com.mm.android.chb.playphone.playback.download.param.RecordFileList

class HttpDownloadBuilder {

    fun buildParam(camera: HttpPBCamera, parserInfo: ParserInfo): HttpDownloadParam {
        val httpParam = camera.cameraParam
        val param = HttpDownloadParam()
        val httpDownload = HttpDownload()
        param.setHttpDownload(httpDownload)
        val fileList = ArrayList<RecordFileList>()
        httpDownload.setRecordFileList(fileList)
        httpDownload.setSpeed(parserInfo.speed)
        // A null recordList gives an empty file list.
        parserInfo.recordList?.let { videoInfos ->
            videoInfos.forEach {
                val file = RecordFileList()
                file.setFileName(it.fileName)
                file.setBeginTime(it.fileStartTime)
                file.setEndTime(it.fileEndTime)
                fileList.add(file)
            }
        }
        httpDownload.setThumbnailPath(parserInfo.thumbnailPath)
        httpDownload.setUseCache(true)
        httpDownload.setPsk(httpParam.psk)
        httpDownload.setEncryptType(httpParam.encryptType)
        val extInfo = ExtInfo().apply {
            setDeviceSN(parserInfo.deviceSN)
            setChannelId(parserInfo.channelId)
            setBeginTime(parserInfo.startTime)
            setEndTime(parserInfo.endTime)
            setForceMts(true)
            // Open-user data is attached only when the camera already has an openUserInfo.
            // Otherwise the extension info carries only device, channel, time range and the forced
            // MTS flag, even when isPaas is true.
            if (httpParam.httpExtInfo != null && httpParam.httpExtInfo.openUserInfo != null) {
                // When isPaas is true, the token, source type and stream info JSON come from
                // ParserInfo and OPT is switched on. Otherwise only the camera's own token is
                // copied, with no source type.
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
                    val openInfo = OpenUserInfo().apply {
                        setToken(httpParam.httpExtInfo.openUserInfo.token)
                    }
                    setOpenUserInfo(openInfo)
                }
            }
        }
        httpDownload.setHttpExtInfo(extInfo)
        httpDownload.setUserName(httpParam.userName)
        httpDownload.setEncrypt(httpParam.isEncrypt)
        httpDownload.setPwd(httpParam.pwd)
        httpDownload.setTls(httpParam.isTls)
        httpDownload.setNeedBeginTime(parserInfo.startTime)
        httpDownload.setNeedEndTime(parserInfo.endTime)
        httpDownload.setFilePath(parserInfo.filePath)
        httpDownload.setFileType(parserInfo.fileType)
        httpDownload.setFastDownload(parserInfo.isFastDownload)
        return param
    }
}
