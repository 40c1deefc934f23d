package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.bean.AddSmartDevParam
import com.talberel.frame.autonet.mobilecommon2.bean.AddSmartDevResp
import com.talberel.frame.autonet.mobilecommon2.bean.QueryUnBindDeviceInfoParam
import com.talberel.frame.autonet.mobilecommon2.bean.QueryUnBindDeviceInfoResp
import com.talberel.frame.autonet.mobilecommon2.bean.QueryUserAttributeConfigParam
import com.talberel.frame.autonet.mobilecommon2.bean.QueryUserAttributeConfigResp
import com.talberel.frame.autonet.mobilecommon2.bean.ReUpdateWlanParam
import com.talberel.frame.autonet.mobilecommon2.bean.ReUpdateWlanResp
import com.talberel.frame.autonet.mobilecommon2.bean.ReceiveFreeChargeServiceParam
import com.talberel.frame.autonet.mobilecommon2.bean.ReceiveFreeChargeServiceResp
import com.talberel.frame.autonet.mobilecommon2.bean.RevokeSiteApprovalParam
import com.talberel.frame.autonet.mobilecommon2.bean.RevokeSiteApprovalResp
import com.talberel.frame.autonet.mobilecommon2.bean.SendCreateIotTunnelMsgParam
import com.talberel.frame.autonet.mobilecommon2.bean.SendCreateIotTunnelMsgResp
import com.talberel.frame.autonet.mobilecommon2.bean.SetAlarmOutResp
import com.talberel.frame.autonet.mobilecommon2.bean.SetAttenuationModeParam
import com.talberel.frame.autonet.mobilecommon2.bean.SetAttenuationModeResp
import com.talberel.frame.autonet.mobilecommon2.bean.SetDetectionRegionParam
import com.talberel.frame.autonet.mobilecommon2.bean.SetDetectionRegionResp
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceCameraStatusParam
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceCameraStatusResp
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceResolutionParam
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceResolutionResp
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceSirenStartParam
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceSirenStartResp
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceSirenStopParam
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceSirenStopResp
import com.talberel.frame.autonet.mobilecommon2.bean.SetSIAAlarmCenterParam
import com.talberel.frame.autonet.mobilecommon2.bean.SetSIAAlarmCenterResp
import com.talberel.frame.autonet.mobilecommon2.bean.SetTalkModeParam
import com.talberel.frame.autonet.mobilecommon2.bean.SetTalkModeResp
import com.talberel.frame.autonet.mobilecommon2.bean.SetUserAttributeConfigParam
import com.talberel.frame.autonet.mobilecommon2.bean.SetUserAttributeConfigResp
import com.talberel.frame.autonet.mobilecommon2.bean.SonSaveResetPwdRecordParam
import com.talberel.frame.autonet.mobilecommon2.bean.SonSaveResetPwdRecordResp
import com.talberel.frame.autonet.mobilecommon2.bean.StartSearchDeviceParam
import com.talberel.frame.autonet.mobilecommon2.bean.StartSearchDeviceResp
import com.mm.android.care.common.entity.alarmbox.ArcSIAProtocolBean
import com.mm.android.care.common.entity.arc.AreaRoomBean
import com.mm.android.care.common.exception.BusinessException
import com.mm.android.care.common.utils.LogUtil
import com.mm.android.sassmodule.okhttp.BaseErrorHandler
import java.util.ArrayList

/**
 * Error contracts differ between methods. Some catch every Exception and return null. Some log and
 * rethrow. The rest let failures from NetClient.execute propagate. Callers must match each
 * method's contract.
 */
class NetworkAdapter : INetworkAdapter {
    override fun queryUnBindDeviceInfo(
        deviceId: String, deviceCodeModel: String, deviceModelName: String, ncCode: String,
        productId: String, url: String, sid: String
    ): QueryUnBindDeviceInfoResp? {
        // Any exception, network or business, is printed and turned into null. A caller cannot
        // tell a failed call from an empty result.
        return try {
            val param = QueryUnBindDeviceInfoParam().apply {
                this.deviceId = deviceId
                this.deviceCodeModel = deviceCodeModel
                this.deviceModelName = deviceModelName
                this.ncCode = ncCode
                this.productId = productId
                this.url = url
                this.sid = sid
            }
            val result: QueryUnBindDeviceInfoResp? = NetClient.execute {
                this.queryUnBindDeviceInfoRequest(param)
            }
            result
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun queryUserAttributeConfig(configKey: String): QueryUserAttributeConfigResp? {
        // A null result means the call threw. The stack trace is printed but not logged through
        // LogUtil.
        return try {
            val param = QueryUserAttributeConfigParam().apply {
                this.configKey = configKey
            }
            NetClient.execute {
                this.queryUserAttributeConfigRequest(param)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @Throws(BusinessException::class)
    override fun reUpdateWlan(deviceId: String, timeout: Int): Boolean {
        val param = ReUpdateWlanParam()
        val data = ReUpdateWlanParam.DataBean()
        data.deviceId = deviceId
        param.data = data
        val result: ReUpdateWlanResp = NetClient.execute {
            this.reUpdateWlanRequest(param)
        }
        // When the server reports failure, the answer is false rather than an exception. An
        // exception comes only from execute itself.
        if (result.success) {
            return result.data.results
        }
        return false
    }

    @Throws(BusinessException::class)
    override fun receiveFreeChargeService(servicePackageId: String): String {
        val param = ReceiveFreeChargeServiceParam()
        param.id = servicePackageId
        val result: ReceiveFreeChargeServiceResp = NetClient.execute {
            receiveFreeChargeServiceRequest(param)
        }
        // This returns the server's code string rather than a success flag, so the caller must
        // interpret it.
        return result.code
    }

    @Throws(BusinessException::class)
    override fun revokeSiteApproval(siteId: String, operateType: String): RevokeSiteApprovalResp {
        // The catch only adds logging. Every exception is rethrown as is, including ones that are
        // not BusinessException.
        return try {
            val param = RevokeSiteApprovalParam()
            param.siteId = siteId
            param.operateType = operateType
            val resp: RevokeSiteApprovalResp = NetClient.execute {
                this.revokeSiteApprovalRequest(param)
            }
            resp
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("revokeSiteApproval: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    @Throws(BusinessException::class)
    override fun saveResetPwdStatus(deviceId: String, resetPwdStatus: Boolean): Boolean {
        val param = SonSaveResetPwdRecordParam()
        param.deviceId = deviceId
        param.result = resetPwdStatus
        val result: SonSaveResetPwdRecordResp = NetClient.execute {
            this.saveResetPwdStatusRequest(param)
        }
        // Only the success flag is returned. Any response data is ignored.
        return result.success
    }

    @Throws(BusinessException::class)
    override fun sendCreateIotTunnelMsg(deviceId: String,channelName : String): SendCreateIotTunnelMsgResp.DataBean? {
        // The data body is returned as received and may be null even when no exception is raised.
        return try {
            val param = SendCreateIotTunnelMsgParam()
            param.deviceId = deviceId
            param.channelName = channelName
            val resp: SendCreateIotTunnelMsgResp = NetClient.execute {
                this.sendCreateIotTunnelMsgRequest(param)
            }
            resp.data
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("sendCreateIotTunnelMsg: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    override fun setAlarmOut(
        deviceId: String,
        alarmOutId: String,
        mode: Int,
        subDeviceId: String?
    ): SetAlarmOutResp? {
        return try {
            NetClient.execute {
                // The request takes subDeviceId before mode, unlike this method's parameters. Keep
                // this order if either signature changes.
                setAlarmOutRequest(deviceId, alarmOutId, subDeviceId, mode)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @Throws(BusinessException::class)
    override fun setAttenuationMode(deviceId: String, enable: Boolean): Boolean {
        val param = SetAttenuationModeParam()
        val data = SetAttenuationModeParam.DataBean()
        data.deviceId = deviceId
        data.attenuationMode = enable
        param.data = data
        val result: SetAttenuationModeResp = NetClient.execute {
            this.setAttenuationModeRequest(param)
        }
        // The outcome is the server's success flag. Failures inside execute still propagate.
        return result.success
    }

    override fun setDetectionRegion(deviceId: String, channelId: String, type: String, regionInfo: List<SetDetectionRegionParam.RegionInfoBean>, color: List<Int>?, encodeBlend: List<Boolean>?): SetDetectionRegionResp? {
        // Null means either that the server reported failure or that the call threw. The two cases
        // are not separated for the caller.
        try {
            val param = SetDetectionRegionParam()
            param.deviceId = deviceId
            param.channelId = channelId
            param.type = type
            param.regionInfo = regionInfo
            param.color = color
            param.encodeBlend = encodeBlend

            val result: SetDetectionRegionResp = NetClient.execute {
                this.setDetectionRegionRequest(param)
            }
            // A response whose success flag is false is dropped rather than returned.
            if (result.success) {
                return result
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @Throws(BusinessException::class)
    override fun setDeviceCameraStatus(deviceId: String, channelId: String, enableType: String, enable: Boolean): SetDeviceCameraStatusResp? {
        val param = SetDeviceCameraStatusParam().apply {
            this.deviceId = deviceId
            this.channelId = channelId
            this.enableType = enableType
            this.enable = enable
        }
        // There is no catch here, so a BusinessException from execute goes straight to the caller.
        return NetClient.execute {
            this.setDeviceCameraStatusRequest(param)
        }
    }

    @Throws(BusinessException::class)
    override fun setDeviceResolution(deviceId: String, channelId: String, mode: String): Boolean {

        return try {
            val param = SetDeviceResolutionParam()
            param.deviceId = deviceId
            param.channelId = channelId
            param.mode = mode

            val response: SetDeviceResolutionResp? = NetClient.execute {
                this.setDeviceResolutionRequest(param)
            }
            // A null response is turned into BusinessException(9), so callers never get true
            // without a response object.
            if (response == null) {
                throw BusinessException(9)
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("updateDoubleChannelName: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    @Throws(BusinessException::class)
    override fun setDeviceSirenStart(deviceId: String, channelIds: Array<String>, clientLocalTime: String): SetDeviceSirenStartResp? {
        val param = SetDeviceSirenStartParam().apply {
            this.deviceId = deviceId
            // The array is passed on as a list. An empty array sends an empty channel list rather
            // than being rejected.
            this.channels = channelIds.toList()
            this.clientLocalTime = clientLocalTime
        }
        return NetClient.execute {
            this.setDeviceSirenStartRequest(param)
        }
    }

    @Throws(BusinessException::class)
    override fun setDeviceSirenStop(deviceId: String, channelIds: Array<String>): SetDeviceSirenStopResp? {
        val param = SetDeviceSirenStopParam().apply {
            this.deviceId = deviceId
            // As with start, an empty array gives an empty channel list.
            this.channels = channelIds.toList()
        }
        return NetClient.execute {
            this.setDeviceSirenStopRequest(param)
        }
    }

    @Throws(BusinessException::class)
    override fun setNewWGStartPair(
        deviceId: String, devUser: String, devPassword: String,
        partSN: String, type: String, senseMethod: String, model: String, roomBean: AreaRoomBean,
        deviceName: String, deviceIdentification: String,
        timeout: Int
    ): Boolean {
        val param = AddSmartDevParam()
        val data = AddSmartDevParam.DataBean()
        data.deviceId = deviceId
        data.sn = partSN
        data.type = type
        data.senseMethod = senseMethod
        data.model = model
        data.deviceName = deviceName
        // The room is sent as the text form of its id, for example id 12 becomes "12".
        data.roomNo = roomBean.id.toString()
        data.deviceIdentification = deviceIdentification

        param.data = data

        val result: AddSmartDevResp = NetClient.execute {
            this.setNewWGStartPairRequest(param)
        }
        val resultData = result.data
        // A successful flag is not enough on its own. A missing data body is also treated as
        // failure, because results is read from it below.
        if (resultData == null || !result.success) {
            // Let the shared handler process the server code before failing
            BaseErrorHandler.filtration(result.code)
            // This is reached only if filtration returns normally. Callers then see code 1
            // whatever the server sent.
            throw BusinessException(1)
        }
        return resultData.results
    }

    @Throws(BusinessException::class)
    override fun setSIAAlarmCenter(
        deviceId: String,
        arcSIAProtocolBeans: List<ArcSIAProtocolBean>
    ): Boolean {
        val param = SetSIAAlarmCenterParam()
        val data = SetSIAAlarmCenterParam.DataBean()
        data.deviceId = deviceId
        // Only the first two entries are read, at index 0 and index 1. A list with fewer than two
        // entries fails here with IndexOutOfBoundsException, not BusinessException, and any
        // entries after the second are never sent.
        val firstBean = SetSIAAlarmCenterParam.DataBean.SiaAlarmCenterListBean()
        firstBean.enable = arcSIAProtocolBeans[0].enable
        firstBean.ip = arcSIAProtocolBeans[0].ip
        firstBean.port = arcSIAProtocolBeans[0].port
        firstBean.account = arcSIAProtocolBeans[0].account
        firstBean.heart = arcSIAProtocolBeans[0].heart
        firstBean.encryption = arcSIAProtocolBeans[0].encryption
        firstBean.key = arcSIAProtocolBeans[0].key
        firstBean.connectType = arcSIAProtocolBeans[0].connectType
        firstBean.reportEvents = arcSIAProtocolBeans[0].reportEvents
        firstBean.retransmissionDeadline = arcSIAProtocolBeans[0].retransmissionDeadline
        firstBean.eventVerification = arcSIAProtocolBeans[0].eventVerification
        firstBean.periodicTestEnable = arcSIAProtocolBeans[0].periodicTestEnable
        firstBean.periodicTestPeriod = arcSIAProtocolBeans[0].periodicTestPeriod
        firstBean.protocolType = arcSIAProtocolBeans[0].protocolType
        val secondBean = SetSIAAlarmCenterParam.DataBean.SiaAlarmCenterListBean()
        secondBean.enable = arcSIAProtocolBeans[1].enable
        secondBean.ip = arcSIAProtocolBeans[1].ip
        secondBean.port = arcSIAProtocolBeans[1].port
        secondBean.account = arcSIAProtocolBeans[1].account
        secondBean.heart = arcSIAProtocolBeans[1].heart
        secondBean.encryption = arcSIAProtocolBeans[1].encryption
        secondBean.key = arcSIAProtocolBeans[1].key
        secondBean.connectType = arcSIAProtocolBeans[1].connectType
        secondBean.reportEvents = arcSIAProtocolBeans[1].reportEvents
        secondBean.retransmissionDeadline = arcSIAProtocolBeans[1].retransmissionDeadline
        secondBean.eventVerification = arcSIAProtocolBeans[1].eventVerification
        secondBean.periodicTestEnable = arcSIAProtocolBeans[1].periodicTestEnable
        secondBean.periodicTestPeriod = arcSIAProtocolBeans[1].periodicTestPeriod
        secondBean.protocolType = arcSIAProtocolBeans[1].protocolType
        // The request always carries exactly two alarm centers, in the same order as the input
        // list.
        val listAlarm = ArrayList<SetSIAAlarmCenterParam.DataBean.SiaAlarmCenterListBean>()
        listAlarm.add(firstBean)
        listAlarm.add(secondBean)
        data.siaAlarmCenterList = listAlarm
        param.data = data
        val result: SetSIAAlarmCenterResp = NetClient.execute {
            this.setSIAAlarmCenterRequest(param)
        }
        // False means the server rejected the pair of centers. No partial result is reported.
        return result.success
    }

    @Throws(BusinessException::class)
    override fun setTalkMode(
        mTalkBackMode: String,
        mChannel: Int,
        mDeviceId: String,
        mCallType: String
    ): Boolean {
        // The channel sits four levels deep: data.videoTalk.overSeasCloud.to.channel. Each wrapper
        // must be set, or the channel is not in the request.
        val toBean = SetTalkModeParam.ToBean()
        toBean.channel = mChannel
        val overSeasCloudBean = SetTalkModeParam.OverSeasCloudBean()
        overSeasCloudBean.to = toBean
        val videoTalkBean = SetTalkModeParam.VideoTalkBean()
        videoTalkBean.talkBackMode = mTalkBackMode
        videoTalkBean.callType = mCallType
        videoTalkBean.overSeasCloud = overSeasCloudBean
        val dataBean = SetTalkModeParam.DataBean()
        dataBean.videoTalk = videoTalkBean
        dataBean.deviceId = mDeviceId

        val param = SetTalkModeParam().apply {
            this.data = dataBean
        }

        val result: SetTalkModeResp = NetClient.execute {
            setTalkModeRequest(param)
        }
        // The result is the server's success flag only.
        return result.success
    }

    override fun setUserAttributeConfig(configKey: String, configValue: String): SetUserAttributeConfigResp? {
        // Failures are swallowed and reported as null, the same as in queryUserAttributeConfig.
        return try {
            val param = SetUserAttributeConfigParam().apply {
                this.configKey = configKey
                this.configValue = configValue
            }
            NetClient.execute {
                this.setUserAttributeConfigRequest(param)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @Throws(BusinessException::class)
    override fun setWGStartPair(
        deviceId: String, deviceName: String, devUser: String, devPassword: String,
        partSN: String, type: String, senseMethod: String, model: String, timeout: Int
    ): Boolean {
        val param = AddSmartDevParam()
        val data = AddSmartDevParam.DataBean()
        data.deviceId = deviceId
        data.deviceName = deviceName
        data.devUser = devUser
        data.devPassword = devPassword
        data.sn = partSN
        data.type = type
        data.senseMethod = senseMethod
        data.model = model

        param.data = data

        val result: AddSmartDevResp = NetClient.execute {
            this.setWGStartPairRequest(param)
        }
        val resultData = result.data
        // The same failure rule as setNewWGStartPair applies: missing data or an unsuccessful flag
        // leads to filtration, then code 1.
        if (resultData == null || !result.success) {
            // Let the shared handler process the server code before failing
            BaseErrorHandler.filtration(result.code)
            throw BusinessException(1)
        }
        return resultData.results
    }

    override fun startSearchDevice(mDeviceId: String): StartSearchDeviceResp? {
        // As in setDetectionRegion, an unsuccessful response and an exception both end as null.
        try {
            val param = StartSearchDeviceParam().apply {
                this.deviceId = mDeviceId
            }
            val result: StartSearchDeviceResp = NetClient.execute {
                this.startSearchDeviceRequest(param)
            }
            if (result.success) {
                return result
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
