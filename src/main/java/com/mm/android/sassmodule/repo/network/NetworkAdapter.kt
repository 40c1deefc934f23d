package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.bean.AddPresetInfoParam
import com.talberel.frame.autonet.mobilecommon2.bean.AddPresetInfoResp
import com.talberel.frame.autonet.mobilecommon2.bean.AnalysisDeviceQrCodeParam
import com.talberel.frame.autonet.mobilecommon2.bean.AnalysisDeviceQrCodeResp
import com.talberel.frame.autonet.mobilecommon2.bean.ArcAddWirelessDeviceParam
import com.talberel.frame.autonet.mobilecommon2.bean.ArcAddWirelessDeviceResp
import com.talberel.frame.autonet.mobilecommon2.bean.BindDeviceV2Param
import com.talberel.frame.autonet.mobilecommon2.bean.BindDeviceV2Resp
import com.talberel.frame.autonet.mobilecommon2.bean.CancelTrusteeshipParam
import com.talberel.frame.autonet.mobilecommon2.bean.CancelTrusteeshipResp
import com.talberel.frame.autonet.mobilecommon2.bean.ChangeChannelNameUnionParam
import com.talberel.frame.autonet.mobilecommon2.bean.ChangeChannelNameUnionResp
import com.talberel.frame.autonet.mobilecommon2.bean.CheckPartDicParam
import com.talberel.frame.autonet.mobilecommon2.bean.CheckPartDicResp
import com.talberel.frame.autonet.mobilecommon2.bean.CheckPresetNameParam
import com.talberel.frame.autonet.mobilecommon2.bean.CheckPresetNameResp
import com.talberel.frame.autonet.mobilecommon2.bean.ConfigDeviceAbilityParam
import com.talberel.frame.autonet.mobilecommon2.bean.ConfigDeviceAbilityResp
import com.talberel.frame.autonet.mobilecommon2.bean.ConfigSceneCorrectionParam
import com.talberel.frame.autonet.mobilecommon2.bean.ConfigSceneCorrectionResp
import com.talberel.frame.autonet.mobilecommon2.bean.ConfigZoomFocusParam
import com.talberel.frame.autonet.mobilecommon2.bean.ConfigZoomFocusResp
import com.talberel.frame.autonet.mobilecommon2.bean.ControlMovePtzParam
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceUnbindOnlineParam
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceUnbindOnlineResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetSimpleSiteListResp
import com.talberel.frame.autonet.mobilecommon2.bean.SonCheckDeviceSouceParam
import com.talberel.frame.autonet.mobilecommon2.bean.VtoOpenDoorParam
import com.talberel.frame.autonet.mobilecommon2.bean.VtoOpenDoorResp
import com.mm.android.care.common.base.ServiceErrCodeDispatcher
import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.care.common.exception.BusinessException
import com.mm.android.care.common.utils.AppProjectCheck
import com.mm.android.care.common.utils.JsonUtil
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.sassmodule.repo.entities.PtzControlReq
import com.mm.android.sassmodule.repo.entities.SonDevSourceBean

/**
 * Every method builds a request param and runs it through NetClient.execute. Error handling
 * differs per method: some return null on any exception, some rethrow, and some inspect the
 * success flag.
 */
class NetworkAdapter : INetworkAdapter {
    @Throws(BusinessException::class)
    override fun checkDeviceSource(deviceId: String): SonDevSourceBean {
        val sonCheckDeviceSouceParam = SonCheckDeviceSouceParam()
        sonCheckDeviceSouceParam.deviceId = deviceId
        val checkDeviceSourceResp = NetClient.execute {
            RetrofitClient.getApiService().checkDeviceSource(sonCheckDeviceSouceParam)
        }
        // On success data is read without a null check; any failure response throws instead of
        // returning.
        if (checkDeviceSourceResp.success) {
            val data = checkDeviceSourceResp.data

            return SonDevSourceBean(data.isSupported, data.source)
        }
        // The raw server code and message are mapped to an app error code, which is then thrown
        // with the original message.
        val errorCode = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(
            checkDeviceSourceResp.code,
            checkDeviceSourceResp.errMsg
        )
        throw BusinessException(errorCode, checkDeviceSourceResp.errMsg)
    }

    /**
     * Arguments are positional and must follow the SiteEntity constructor order. Null id, name and
     * owner name become "". The three flags become 1 or 0, and the permission object is stored as
     * a JSON string.
     */
    private fun convertRespToSiteEntity(it: GetSimpleSiteListResp.DataBean): SiteEntity {
        return SiteEntity(
            it.id.safety(), it.name.safety(), it.siteOwnerEmail, it.siteOwnerName.safety(),
            it.siteOwnerType, it.areaDesc, it.areaIndex, it.deviceCount, it.networkDeviceCount, it.alarmDeviceCount,
            it.maintenanceDeviceCount, if (it.dstEnable) 1 else 0, if (it.hasAbnormal) 1 else 0,
            if (it.recentOperatedSite) 1 else 0,
            it.customerType, it.networkDeviceOnlineCount, it.alarmDeviceOnlineCount, it.deviceCameraCount,
            it.deviceCameraOnlineCount, it.videoRecorderCount, it.videoRecorderOnlineCount, it.totalOnlineCount,
            it.accessControlCount, it.accessControlOnlineCount, it.ownerTel, it.ownerAreaCode,
            it.videoIntercomCount, it.videoIntercomOnlineCount, it.beginSunTime, it.endSunTime, it.beginWeekSunTime,
            it.endWeekSunTime, it.orgStatus, it.customerUserId, it.customerCompanyId, it.customerCompanyName,
            it.customerPhotoUrl, it.sceneDesc, it.scene, it.siteArea, JsonUtil.toJson(it.organizationPermissionVO),
            it.siteStatus
        )
    }

    /**
     * Maps null to "" so non-null String fields can take nullable server values.
     */
    private fun String?.safety(): String {
        return this ?: ""
    }

    @Throws(BusinessException::class)
    override fun VtoOpenDoor(channelId: String, deviceId: String): VtoOpenDoorResp {
        // VtoOpenDoorParam takes deviceId first, the reverse of this method's parameter order.
        val param = VtoOpenDoorParam(deviceId, channelId)
        return NetClient.execute { RetrofitClient.getApiService().vtoOpenDoor(param) }
    }

    @Throws(BusinessException::class)
    override fun VtoOpenDoorForSuccess(channelId: String, deviceId: String): Boolean {
        // Same argument order as VtoOpenDoor: deviceId before channelId.
        val param = VtoOpenDoorParam(deviceId, channelId)
        val response = NetClient.execute { RetrofitClient.getApiService().vtoOpenDoorForSuccess(param) }
        val data = response.data
        // Any data that is not a Boolean, including null, is reported as false.
        if (data is Boolean) {
            return data
        } else {
            return false
        }
    }

    /**
     * 上报预置点到央控
     */
    override fun addPresetInfo(
        deviceId: String,
        channelId: Int,
        name: String,
        url: String,
        dormant: Boolean,
        supportDormant: Boolean,
    ): AddPresetInfoResp? {
        // Any exception yields null, so callers cannot tell a failed request from a missing
        // response.
        try {
            val param = AddPresetInfoParam()
            param.deviceId = deviceId
            param.chan = channelId
            param.name = name
            param.url = url
            // dormantLocation is set only when the device supports dormancy; otherwise the param
            // keeps its default.
            if (supportDormant) {
                param.dormantLocation = dormant
            }
            return NetClient.execute { RetrofitClient.getApiService().addPresetInfo(param) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 添加无线设备
     *
     * @param deviceId              设备Id
     * @param areaId                设备所在区域Id
     */
    @Throws(BusinessException::class)
    override fun addWirelessDevice(
        deviceId: String,
        action: Int,
        deviceIdentification: String,
        model: String,
        deviceName: String,
        sn: String,
        areaId: String,
        deviceNumber: Int,
    ): ArcAddWirelessDeviceResp {
        try {
            val param = ArcAddWirelessDeviceParam()
            val dataBean = ArcAddWirelessDeviceParam.DataBean(
                deviceId, action, ArcAddWirelessDeviceParam.DeviceInfoBean(
                    deviceIdentification,
                    model,
                    deviceName, sn, areaId, deviceNumber
                )
            )
            param.data = dataBean
            return NetClient.execute { RetrofitClient.getApiService().addWirelessDevice(param) }
        } catch (e: Exception) {
            e.printStackTrace()
            // This checks the mobilecommon BusinessException, not the care.common one imported
            // above. Any other exception is rethrown without this log line.
            if (e is com.mm.android.mobilecommon.exception.BusinessException) {
                LogUtil.i("Exception = $e")
            }
            throw e
        }
    }

    /**
     * 央控配对设备
     */
    @Throws(BusinessException::class)
    override fun analysisDeviceQrCode(qrcodeStr: String): AnalysisDeviceQrCodeResp {
        val paramsBean = AnalysisDeviceQrCodeParam()
        paramsBean.qrCodeStr = qrcodeStr
        // Failures from NetClient.execute propagate; there is no local fallback.
        return NetClient.execute {
            RetrofitClient.getApiService()
                .analysisDeviceQrCode(paramsBean)
        }
    }

    /**
     * 绑定设备
     */
    @Throws(BusinessException::class)
    override fun bindDeviceV2(
        token: String?,
        deviceId: String,
        deviceName: String,
        deviceCatalog: String,
        code: String,
        deviceUsername: String,
        siteId: String,
        scCode: String?,
    ): BindDeviceV2Resp? {
        val param = BindDeviceV2Param()
        val paramsBean = BindDeviceV2Param.ParamsBean()
        // A null token is sent as an empty string, while a null scCode below is passed through as
        // null.
        paramsBean.token = if (token == null) "" else token
        paramsBean.deviceId = deviceId
        paramsBean.deviceName = deviceName
        paramsBean.deviceCatalog = deviceCatalog
        paramsBean.code = code
        paramsBean.deviceUserName = deviceUsername
        paramsBean.siteId = siteId
        paramsBean.deviceCode = scCode
        param.params = paramsBean
        val deviceBindNewParam =
            NetClient.execute { RetrofitClient.getApiService().bindDeviceV2(param) }
        try {
            val result = deviceBindNewParam.result
            // A null result counts as success. Only an explicit result.success of false yields
            // null. Failures inside NetClient.execute above are outside this try and propagate to
            // the caller.
            if (result == null || result.success) {
                return deviceBindNewParam
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @Throws(BusinessException::class)
    override fun cancelShare(deviceId: String): String {
        val cancelShareV1RespNetBaseResponse = NetClient.execute {
            RetrofitClient.getApiService().cancelShareV1(deviceId)
        }
        // Empty string means the call neither succeeded nor returned the code that is treated as
        // recovered.
        var status: String = ""
        if (cancelShareV1RespNetBaseResponse.success) {
            status = cancelShareV1RespNetBaseResponse.data.isRecover!!
        } else if ("DC10020005" == cancelShareV1RespNetBaseResponse.code) {
            // this error code is reported as recovered
            status = "1"
        }
        return status
    }

    @Throws(BusinessException::class)
    override fun cancelThirdLend(deviceId: String): String {
        // "1" only when the call succeeded and data is exactly true; false or null data leaves "".
        var result: String = ""
        val cancelThirdLendRespNetBaseResponse =
            NetClient.execute { RetrofitClient.getApiService().cancelThirdLend(deviceId) }
        if (cancelThirdLendRespNetBaseResponse.success) {
            if (cancelThirdLendRespNetBaseResponse.data == true) {
                result = "1"
            }
        }
        return result
    }

    @Throws(BusinessException::class)
    override fun cancelTrusteeship(
        siteId: String, companyId: String, reason: String,
        retrun: Boolean, retainFlag: Boolean,
    ): CancelTrusteeshipResp? {
        try {
            val param = CancelTrusteeshipParam()
            param.siteId = siteId
            param.reason = reason
            param.operateType = "cancel"
            param.handleType = "apply"
            // isEasyInstall() picks both the target type ("8" versus "21") and whether
            // fromProductType is sent at all.
            param.toProductType = if (AppProjectCheck.isEasyInstall()) "8" else "21"
            if (AppProjectCheck.isEasyInstall()) {
                param.fromProductType = "30" //easyinstall为30
            }
            param.toCompanyId = companyId
            // The server expects the flag as the string "1" or "0".
            param.retainFlag = if (retainFlag) "1" else "0"
            return NetClient.execute { RetrofitClient.getApiService().cancelTrusteeship(param) }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // Every exception is rethrown unchanged; only a BusinessException gets its code and
            // description logged first.
            if (e is BusinessException) {
                com.mm.android.care.common.utils.LogUtil.i(
                    "cancelTrusteeship: code = " + e.errorCode + ", message = " + e.errorDescription
                )
            }
            throw e
        }
    }

    override fun changeChannelNameUnion(
        deviceId: String, channelId: String,
        channelName: String, unitType: Int?,
    ): ChangeChannelNameUnionResp? {
        try {
            val channelsBean = ChangeChannelNameUnionParam.ChannelsBean()
            channelsBean.channelId = channelId
            channelsBean.channelName = channelName
            // A null unitType leaves the field at its default instead of sending a value.
            if (unitType != null) {
                channelsBean.unitType = unitType
            }
            val param = ChangeChannelNameUnionParam()
            param.deviceId = deviceId
            // Sends a single-channel list; only one channel is renamed per call.
            param.channels = listOf(channelsBean)

            return NetClient.execute { RetrofitClient.getApiService().changeChannelNameUnion(param) }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    override fun checkPartDic(deviceId: String, model: String): CheckPartDicResp? {
        try {
            val param = CheckPartDicParam()
            val dataBean = CheckPartDicParam.DataBean(deviceId, model)
            param.data = dataBean
            // Failures are logged when they are a BusinessException, then rethrown rather than
            // turned into null.
            return NetClient.execute { RetrofitClient.getApiService().checkPartDic(param) }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                com.mm.android.care.common.utils.LogUtil.i(
                    "checkPartDic: code = " + e.errorCode + ", message = " + e.errorDescription
                )
            }
            throw e
        }
    }

    @Throws(BusinessException::class)
    override fun checkDeviceStatus(deviceId: String): DeviceUnbindOnlineResp {
        val deviceUnbindOnlineParam = DeviceUnbindOnlineParam()
        deviceUnbindOnlineParam.deviceId = deviceId
        val deviceUnbindOnlineRespNetBaseResponse = NetClient.execute {
            RetrofitClient.getApiService()
                .checkDeviceStatus(deviceUnbindOnlineParam)
        }
        // The response is returned as is; its success flag is left for the caller to check.
        return deviceUnbindOnlineRespNetBaseResponse
    }


    override fun checkPresetName(
        deviceId: String,
        channelId: Int,
        name: String,
    ): CheckPresetNameResp? {
        try {
            val param = CheckPresetNameParam(deviceId, channelId, name)
            return NetClient.execute {
                RetrofitClient.getApiService().checkPresetName(param)
            }
        } catch (e: Exception) {
            // Any failure, including a server-side rejection thrown as an exception, is returned
            // as null.
            e.printStackTrace()
            return null
        }
    }

    override fun configDeviceAbility(
        deviceId: String, channelId: String,
        type: String, value: String,
    ): ConfigDeviceAbilityResp? {
        try {
            val param = ConfigDeviceAbilityParam()
            param.deviceId = deviceId
            // A channelId such as "3" configures channel 3, while "" or any non-numeric text such
            // as "A1" goes to the device list instead; exactly one of device or channels is
            // filled.
            if (channelId.isEmpty() || channelId.toIntOrNull() == null) {
                // no numeric channel: configure at device level
                val deviceBean = ConfigDeviceAbilityParam.DeviceBean()
                deviceBean.type = type
                deviceBean.enable = value
                param.device = listOf(deviceBean)
            } else {
                val channelsBean = ConfigDeviceAbilityParam.ChannelsBean()
                // toInt() cannot throw here because this branch is reached only when toIntOrNull()
                // succeeded.
                channelsBean.channelId = channelId.toInt()
                val detailBean = ConfigDeviceAbilityParam.ChannelsBean.DetailBean()
                detailBean.type = type
                detailBean.enable = value
                channelsBean.detail = listOf(detailBean)
                param.channels = listOf(channelsBean)
            }

            return NetClient.execute { RetrofitClient.getApiService().configDeviceAbility(param) }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 配置设备
     *
     * @param channelId 通道id
     */
    override fun configPtzZoomFocus(
        deviceId: String,
        channelId: String,
        type: String,
        zoomFocus: String,
    ): ConfigZoomFocusResp? {
        try {
            val param = ConfigZoomFocusParam()
            param.deviceId = deviceId
            param.channelId = channelId
            param.type = type
            param.zoomFocus = zoomFocus
            val resp = NetClient.execute {
                RetrofitClient.getApiService()
                    .configPtzZoomFocus(param)
            }
            // An unsuccessful response is turned into null, the same as a thrown exception.
            if (resp.success) {
                return resp
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 调整场景
     *
     * @param channelId 通道id
     * @param type      类型
     * @param direction 方向
     * @param step      步长
     * @param mode      模式
     */
    override fun configSceneCorrection(
        deviceId: String, channelId: String,
        type: Int, direction: Int, step: Int, mode: Int,
    ): ConfigSceneCorrectionResp? {
        try {
            val param = ConfigSceneCorrectionParam()
            param.deviceId = deviceId
            param.channelId = channelId
            param.type = type
            param.direction = direction
            param.step = step
            param.mode = mode

            val resp = NetClient.execute {
                RetrofitClient.getApiService()
                    .configSceneCorrection(param)
            }
            // Returns the response only on success; failure or an exception both give null.
            if (resp.success) {
                return resp
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @Throws(BusinessException::class)
    override fun controlMovePtz(req: PtzControlReq) {
        val param = ControlMovePtzParam(
            req.deviceId, req.channelId, req.operation, req.duration
        )
        NetClient.execute {
            // The response is discarded. A failed move surfaces only as an exception from
            // NetClient.execute.
            RetrofitClient.getApiService().controlMovePtz(param)
        }
    }

    companion object {
        private var sInstance: NetworkAdapter? = null

        @JvmStatic
        fun getInstance(): NetworkAdapter {
            // The instance is created on the first call and the same one is returned afterwards.
            if (sInstance == null) {
                sInstance = NetworkAdapter()
            }
            return sInstance!!
        }
    }

}
