/*
 * Builds a DirectDownloadParam for a direct-connection playback camera from a ParserInfo request.
 * For each requested record it copies the name and time range, and also the low-level storage
 * fields when the record has recordFileInfoV1. Login, encryption and credential data come from the
 * camera's parameters. The requested time window, file path, thumbnail path, file type and speed
 * come from ParserInfo. The address uses loginExtInfo when present, with deviceSN as the fallback.
 */
package playback.download

import com.android.dhsdk.play.camera.PBCamera.DirectPBCamera
import com.mm.android.chb.playphone.playback.download.param.DirectDownload
import com.mm.android.chb.playphone.playback.download.param.DirectDownloadFile
import com.mm.android.chb.playphone.playback.download.param.DirectDownloadParam
import com.mm.android.chb.playphone.playback.download.param.DirectExtInfo

class DirectDownloadBuilder {

    fun buildParam(camera: DirectPBCamera, parserInfo: ParserInfo): DirectDownloadParam {
        val directParam = camera.cameraParam
        val param = DirectDownloadParam()
        val directDownload = DirectDownload()
        param.setDirectDownload(directDownload)
        val fileList = ArrayList<DirectDownloadFile>()
        directDownload.setRecordFileList(fileList)
        directDownload.setSpeed(parserInfo.speed)
        // A null recordList leaves the file list empty instead of failing.
        parserInfo.recordList?.let { recordFileLists ->
            recordFileLists.forEach {
                val file = DirectDownloadFile()
                file.setFileName(it.fileName)
                file.setBeginTime(it.fileStartTime)
                file.setEndTime(it.fileEndTime)
                // A record without recordFileInfoV1 sends only its name and times, and its storage
                // fields keep the file object's defaults.
                it.recordFileInfoV1?.let { net ->
                    file.setDriveNo(net.driveno)
                    file.setCh(net.ch)
                    file.setFrameNum(net.framenum)
                    file.setHint(net.bHint)
                    file.setImportantReCId(net.bImportantRecID)
                    file.setRecType(net.bRecType)
                    file.setRecordFileType(net.nRecordFileType)
                    file.setSize(net.size)
                    file.setStartCluster(net.startcluster)
                }
                fileList.add(file)
            }
        }
        directDownload.setThumbnailPath(parserInfo.thumbnailPath)
        directDownload.setUseCache(true)
        directDownload.setPlayBackByTime(false)
        val extInfo = DirectExtInfo().apply {
            setDeviceSN(parserInfo.deviceSN)
            setChannelId(parserInfo.channelId)
            setBeginTime(parserInfo.startTime)
            setEndTime(parserInfo.endTime)
            setP2pServerType(0)
            // Without loginExtInfo, the IP, port, login type and relay flag stay unset. An empty
            // IP is replaced by deviceSN, so the device is addressed by that value instead.
            directParam.loginExtInfo?.let {
                setIP(if (it.ip.isEmpty()) parserInfo.deviceSN else it.ip)
                setPort(it.port)
                setLoginType(it.loginType)
                setTcpRelay(it.isTcpRelay)
            }
        }
        directDownload.loginExtInfo = extInfo
        directDownload.setUserName(directParam.userName)
        directDownload.setEncrypt(directParam.isEncrypt)
        directDownload.setPwd(directParam.pwd)
        directDownload.setNeedBeginTime(parserInfo.startTime)
        directDownload.setNeedEndTime(parserInfo.endTime)
        directDownload.setFilePath(parserInfo.filePath)
        directDownload.setFileType(parserInfo.fileType)
        return param
    }
}
