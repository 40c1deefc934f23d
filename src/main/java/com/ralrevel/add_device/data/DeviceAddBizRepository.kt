/*
 * Turns server and device answers into a shared DeviceModel during device adding, and wraps the
 * network adapter's calls for the add flow. The pre-add queries (by URL, by model or by device
 * code) fetch the unbound-device record and copy it into the model through applyUnBindDeviceDto.
 * Business errors from those queries go through handleQueryDeviceError, which either marks the
 * model as bound or throws a user-facing error. Later steps such as bindDevice, time zone sync,
 * subscriptions, audio setup, NVR channel and network settings read the fields these copies filled
 * in. Most device calls switch to Dispatchers.IO and reduce the result to a Boolean, a list or
 * null.
 */
package com.ralrevel.add_device.data

import android.text.TextUtils
import com.talberel.autonet.smbadddeviceandroid.bean.CommonResp
import com.talberel.autonet.smbadddeviceandroid.bean.DeviceLargeCategoryDto
import com.talberel.autonet.smbadddeviceandroid.bean.GeneralNetConfigParam
import com.talberel.autonet.smbadddeviceandroid.bean.GetDeviceFlowRes
import com.talberel.autonet.smbadddeviceandroid.bean.GetSmbBluetoothDeviceMappingResp
import com.talberel.autonet.smbadddeviceandroid.bean.IccCardByDeviceIdDto
import com.talberel.autonet.smbadddeviceandroid.bean.SmbDDNSList
import com.talberel.autonet.smbadddeviceandroid.bean.SmbUnBindDeviceDto
import com.talberel.autonet.smbadddeviceandroid.bean.SmbUpnpList
import com.talberel.autonet.smbadddeviceandroid.bean.SmbWifiChannelBean
import com.talberel.base.business.BusinessException
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.StringRes
import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.data.model.SmbDDNSConfigModel
import com.ralrevel.add_device.data.model.WifiBandType
import com.ralrevel.add_device.data.network.SmbDeviceAdapterImpl
import com.ralrevel.add_device.ext.isDeviceNotFoundCode
import com.ralrevel.add_device.ext.isErrorCodeL
import com.ralrevel.add_device.ext.isMsgCodeMatch
import com.ralrevel.add_device.trace.AddResultTrace
import com.ralrevel.add_device.utils.AesUtil
import com.ralrevel.add_device.utils.AppLogger
import com.fendarel.RouterProviders
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.LinkedChanelEntity
import com.ralrevel.extensions.getClassSimpleName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Stateless singleton apart from the shared adapter, so any caller can use it from any coroutine.
 */
object DeviceAddBizRepository {
    /**
     * Classifies a failed unbound-device query in a fixed order, and the order matters when more
     * than one code check could match. Only the bound-by-other case returns normally: it sets
     * bindState to "bind" and copies any owner details onto the model. The bound-by-me and
     * vendor-invalid cases throw a new BusinessException with a localized message. Any other error
     * rethrows the exception exactly as received, not the unwrapped one.
     */
    fun handleQueryDeviceError(deviceModel: DeviceModel, e: BusinessException) {
        // The code checks run on the unwrapped exception, because the adapter may hand back a
        // wrapper whose cause holds the real business code.
        val exception = unwrapBusinessException(e)

        when {
            exception.isMsgCodeMatch() -> {
                // 已被他人绑定
                AddResultTrace.getInstance().recordStatus(6,"6002",false,"queryDevicePre isBoundByOther")
                deviceModel.bindState = "bind"
                // errorData is read only from the unwrapped exception, and only when it is a
                // JSONObject.
                val errMsgJo = exception.errorData
                // A malformed boundInfo or owner entry is logged and ignored, so the model still
                // counts as bound to someone else.
                try {
                    if (errMsgJo != null && errMsgJo is JSONObject) {
                        if (errMsgJo.has("boundInfo")) {
                            deviceModel.ownerInfo = errMsgJo.getString("boundInfo") ?: ""
                        }
                        if (errMsgJo.has("owner") && deviceModel.owner.isEmpty()) {
                            deviceModel.ownerInfo = errMsgJo.getString("owner") ?: ""
                        }
                    }
                } catch (ex: Exception) {
                    AppLogger.logException(
                        this.getClassSimpleName(),
                        "queryDevicePre",
                        ex
                    )
                }
            }

            exception.isErrorCodeL() -> {
                // 本人已绑定
                AddResultTrace.getInstance().recordStatus(6,"6002",false,"queryDevicePre isBoundByMy")
                throw BusinessException(
                    errorMessage = AddDeviceContext.instance.app.getString(StringRes.deviceBoundByMyself)
                )
            }

            exception.isDeviceNotFoundCode() -> {
                // 厂商无效
                AddResultTrace.getInstance().recordStatus(6,"6003",false,"VendorInvalid ${e.errorCode}")
                throw BusinessException(errorMessage = AddDeviceContext.instance.app.getString(StringRes.deviceVendorInvalid))
            }

            else -> throw e
        }
    }

    /**
     * Unwraps only one level: if the cause is a BusinessException it is returned, otherwise e
     * itself is returned.
     */
    fun unwrapBusinessException(e: BusinessException): BusinessException {
        return (e.cause as? BusinessException) ?: e
    }

    /**
     * Every network call in this object goes through this single adapter instance.
     */
    internal val adapter = SmbDeviceAdapterImpl.getInstance()

    /**
     * 获取设备大类
     * @param lastUpdateTime 上次请求的时间
     */
    fun getDeviceLargeCategory(lastUpdateTime: String): DeviceLargeCategoryDto? {
        return adapter.getDeviceLargeCategory(lastUpdateTime)
    }

    suspend fun getDeviceFlow(
        sid: String,
        deviceCodeModel: String,
        sn: String,
        catalog: String,
        wifiConfigMode: String,
        isOfflineConfig: Boolean
    ): CommonResp<GetDeviceFlowRes> {
        // The third argument is always 1. The offline flag goes over the wire as 1 when true and 0
        // when false.
        return adapter.getDeviceFlow(
            sid, deviceCodeModel, 1, if (isOfflineConfig) 1 else 0, sn,
            catalog, wifiConfigMode
        )
    }

    suspend fun getCurrentDeviceNetwork(sn: String): String? {
        // Any failure, including a missing body or data, yields null, so callers cannot tell
        // "unknown type" apart from an error.
        return try {
            adapter.getDeviceNetworkInfo(sn)?.data?.type
        } catch (_: Exception) {
            null
        }
    }

    suspend fun queryDevicePreByUrl(url: String): DeviceModel? {
        val res = adapter.getUnBindDeviceByUrl(url)!!
        // An unsuccessful response throws DeviceAddException with the server code, and the model
        // is never built in that case.
        if (!res.success) {
            throw DeviceAddException(res.code)
        }
        val deviceModel = DeviceModel()
        applyUnBindDeviceDto(deviceModel, res.data)
        return deviceModel
    }


    /**
     * Copies an unbound-device record into the model, with later sources overriding earlier ones.
     * The model code starts from requestData.dt, is replaced by a non-blank deviceCodeModel, and
     * falls back to deviceModel only if it is still empty. For example, dt "A" with
     * deviceCodeModel "B" gives code "B", while dt null with deviceCodeModel blank and deviceModel
     * "C" gives code "C". The model name follows the same pattern with deviceModelName.
     */
    suspend fun applyUnBindDeviceDto(
        deviceModel: DeviceModel,
        unBindDeviceBean: SmbUnBindDeviceDto,
    ) {
        deviceModel.unbindDto = unBindDeviceBean
        unBindDeviceBean.requestData?.let { v2 ->
            deviceModel.deviceModelCode = v2.dt ?: ""
            deviceModel.deviceModelName = v2.dt ?: ""
            deviceModel.deviceSerial = v2.sn ?: ""
            // The device secret comes from requestData.sc only when no serial came with it, so an
            // existing secret is kept whenever sn is present.
            if (deviceModel.deviceSerial.isEmpty()) {
                v2.sc?.let { deviceModel.deviceSecret = it }
            }
        }
        deviceModel.sid = unBindDeviceBean.sid ?: ""
        unBindDeviceBean.deviceCodeModel?.takeIf { it.isNotBlank() }?.let {
            deviceModel.deviceModelCode = it
        }
        if (deviceModel.deviceModelCode.isEmpty()) {
            deviceModel.deviceModelCode = unBindDeviceBean.deviceModel ?: ""
        }
        unBindDeviceBean.deviceModelName?.takeIf { it.isNotBlank() }?.let {
            deviceModel.deviceModelName = it
        }
        unBindDeviceBean.deviceModelImages?.let {
            deviceModel.deviceImages = it.v2CommonList
        }
        deviceModel.deviceGroup = unBindDeviceBean.ability ?: ""
        deviceModel.wifiConfigModes = unBindDeviceBean.wifiConfigMode ?: ""
        deviceModel.wifiBands = unBindDeviceBean.wifiTransferMode ?: ""
        deviceModel.addProcess = unBindDeviceBean.addProcess ?: ""
        unBindDeviceBean.deviceType?.let {
            if (it.isNotEmpty()) deviceModel.deviceType = it
        }
        deviceModel.productId = unBindDeviceBean.productId ?: ""
        deviceModel.bindState = unBindDeviceBean.bindStatus ?: ""
        deviceModel.deviceExistState = unBindDeviceBean.deviceExist ?: ""
        deviceModel.onlineState = unBindDeviceBean.status
        deviceModel.initState = unBindDeviceBean.initStatus
        deviceModel.modelType = unBindDeviceBean.type
        deviceModel.connectionSource = unBindDeviceBean.sourceType
        deviceModel.deviceCodeModelBase = unBindDeviceBean.deviceCodeModelBase ?: ""
        deviceModel.support = unBindDeviceBean.support
        deviceModel.deviceCatalog = unBindDeviceBean.catalog ?: ""
        // authInfo is read from the model, not from the record. "Auth" is tested first, so a value
        // holding both "Auth" and "RegCode" makes only auth required.
        val authInfo = deviceModel.authInfo
        if (authInfo.indexOf("Auth") >= 0) {
            deviceModel.isAuthRequired = true
            deviceModel.isRegCodeRequired = false
        } else if (authInfo.indexOf("RegCode") >= 0) {
            deviceModel.isAuthRequired = false
            deviceModel.isRegCodeRequired = true
        } else {
            deviceModel.isAuthRequired = false
            deviceModel.isRegCodeRequired = false
        }
        // This is a case-sensitive substring test on the model's Wi-Fi bands. Any other content
        // means single band.
        if (deviceModel.wifiBands.indexOf("5Ghz") >= 0) {
            deviceModel.wifiBand = WifiBandType.dualBand()
        } else {
            deviceModel.wifiBand = WifiBandType.singleBand()
        }
        deviceModel.mpReport = unBindDeviceBean.mpReport
        deviceModel.sceneType = unBindDeviceBean.sceneType
        deviceModel.hwId = unBindDeviceBean.hwId
        deviceModel.accessType = unBindDeviceBean.accessType
        // The Wi-Fi config modes are taken from wifiConfigMp here, then may be replaced or cleared
        // just below.
        deviceModel.wifiConfigModes = unBindDeviceBean.wifiConfigMp?.wifiConfigMode ?: ""
        // When mpReport is "1" and a pairing step exists, the pairing step becomes the config
        // modes. When mpReport is not "1" and the model is not configured, the modes are emptied.
        // mpReport "1" with an empty pairing step keeps the wifiConfigMp value.
        if ("1" == unBindDeviceBean.mpReport && !TextUtils.isEmpty(deviceModel.pairingStep)) {
            deviceModel.wifiConfigModes = deviceModel.pairingStep ?: ""
        } else if ("1" != unBindDeviceBean.mpReport && !deviceModel.isConfigured) {
            deviceModel.wifiConfigModes = ""
        }
        // needInit is only ever set to true here, never reset, so a true value from earlier stays
        // true.
        if (deviceModel.isUninit()) {
            deviceModel.needInit = true
        }
    }

    /**
     * Fills the model from an existing device entity instead of an unbound record. The serial is
     * always overwritten, which may leave it empty, while the model code changes only for a
     * non-blank value.
     */
    fun applyDeviceEntity(
        deviceModel: DeviceModel,
        deviceEntity: DeviceEntity,
    ) {
        deviceModel.deviceSerial = deviceEntity.deviceId ?: ""
        deviceEntity.deviceModel?.let { if (it.isNotBlank()) deviceModel.deviceModelCode = it }
        deviceModel.sid = deviceEntity.sid
        deviceModel.deviceGroup = deviceEntity.ability ?: ""
        deviceModel.wifiConfigModes = deviceEntity.wifiConfigMode ?: ""
        deviceModel.wifiBands = deviceEntity.wifiTransferMode ?: ""
        deviceModel.productId = deviceEntity.productId ?: ""
        deviceModel.deviceCatalog = deviceEntity.deviceCatalog ?: ""
        // This is the same band rule as applyUnBindDeviceDto and depends on the model's current
        // Wi-Fi bands.
        if (deviceModel.wifiBands.indexOf("5Ghz") >= 0) {
            deviceModel.wifiBand = WifiBandType.dualBand()
        } else {
            deviceModel.wifiBand = WifiBandType.singleBand()
        }
    }

    suspend fun queryUnBindDeviceAllInfo(deviceModel: DeviceModel): SmbUnBindDeviceDto? {
        // Returns only the data part. An unsuccessful response is not checked here, and a null
        // response gives null.
        return adapter.getUnBindDeviceInfo(deviceModel)?.data
    }

    suspend fun queryUnBindDeviceAllInfoById(
        sn: String,
        deviceModel: String,
        sid: String
    ): SmbUnBindDeviceDto? {
        return adapter.getUnBindDeviceBySn(sn, deviceModel, sid)?.data
    }

    /** The pre-add query for a device type picked by its model code (and the type's sid). */
    suspend fun queryDevicePreByDeviceCode(deviceCode: String, sid: String?): DeviceModel =
        queryDevicePreByModel(DeviceModel().apply { deviceModelCode = deviceCode; sid?.let { this.sid = it } })

    /**
     * A successful response fills the model, and an unsuccessful one returns the model untouched.
     * A BusinessException that handleQueryDeviceError classifies as bound by another user falls
     * through to the final return, so the caller gets the model with bindState "bind". Every other
     * exception leaves this method as a throw.
     */
    suspend fun queryDevicePreByModel(deviceModel: DeviceModel): DeviceModel {
        try {
            val result = adapter.getUnBindDeviceInfo(deviceModel)!!
            if (result.success) applyUnBindDeviceDto(deviceModel, result.data)
            return deviceModel
        } catch (e: Exception) {
            if (e is BusinessException) {
                this.handleQueryDeviceError(deviceModel,e)
            } else {
                // Non-business failures are traced as an interface error before being rethrown.
                AddResultTrace.getInstance().recordStatus(2,"2002",false,"device/unBindDeviceInfo $e")
                throw e
            }
        }
        return deviceModel
    }

    /**
     * Only a canBeUpgrade of exactly 1 marks the model upgradable. Null ability or name leave the
     * current values in place.
     */
    fun applyDeviceInfo(deviceInfo: DeviceEntity, deviceModel: DeviceModel) {
        deviceModel.upgradable = deviceInfo.canBeUpgrade == 1
        deviceInfo.ability?.let { deviceModel.deviceGroup = it }
        deviceInfo.name?.let { deviceModel.deviceName = it }
        deviceModel.deviceEntity = deviceInfo
    }

    suspend fun bindDevice(deviceModel: DeviceModel, storeId: String): Boolean {
        // The password and sc code go encrypted with the account's key, the form in which
        // reconfigDeviceNetwork decrypts a bound device's safe code.
        val provider = RouterProviders.getLoginProvider()
        val userId = provider.getUserInfo()?.id.toString()
        val key = userId + provider.getLoginPassword()
        // The keys are derived on the caller's thread, and only the network bind runs on IO. If
        // encryption returns null, an empty string is sent for that field.
        return withContext(Dispatchers.IO) {
            adapter.bindDevice(
                deviceName = deviceModel.deviceName,
                code = AesUtil.encrypt(key, userId, deviceModel.adminPassword) ?: "",
                deviceId = deviceModel.deviceSerial,
                storeId = storeId,
                devUserName = deviceModel.getLoginRole(),
                deviceSafeCode = AesUtil.encrypt(key, userId, deviceModel.deviceSecret) ?: "",
                sourceType = deviceModel.connectionSource ?: "",
                catalog = deviceModel.deviceCatalog,
                productId = deviceModel.productId
            ).success
        }
    }

    suspend fun activateCard(sn: String, iccId: String, supplierType: String): Boolean {
        // The result is only the success flag of the activation response.
        return adapter.activateCard(sn, iccId, supplierType)!!.success
    }

    suspend fun btDeviceMapping(btDeviceType: String): List<GetSmbBluetoothDeviceMappingResp.DataBean> {
        val res = adapter.getSmbBluetoothDeviceMapping(btDeviceType)
        // Failure throws DeviceAddException carrying the server's error message instead of a code.
        if (!res.success) {
            throw DeviceAddException(res.errMsg)
        }
        return res.data
    }

    /**
     * Only the time zone sync runs here. Its Boolean result and any error are absorbed by
     * setDefaultTimeZone.
     */
    suspend fun buildDeviceInfo(deviceModel: DeviceModel) {
        withContext(Dispatchers.IO) {
            setDefaultTimeZone(deviceModel)
        }
    }

    /**
     * The two steps run in order on IO. Each catches its own Throwable, so a failed message
     * subscription does not stop the error-check subscription.
     */
    suspend fun dmssSubscribe(deviceModel: DeviceModel) {
        withContext(Dispatchers.IO) {
            subscribeMsg(deviceModel.deviceSerial)
            subscribeDeviceErrorCheck(
                deviceModel.productId,
                deviceModel.deviceModelCode,
                deviceModel.deviceCatalog,
                deviceModel.sid ?: "",
                deviceModel.deviceSerial
            )
        }
    }

    /**
     * Cellular devices report rsrp and all others rssi, both as strings. A null or unsuccessful
     * response gives null.
     */
    suspend fun getNetInfo(sn: String, isCellularDevice: Boolean): String? {
        return if (isCellularDevice) {
            val res = adapter.getDeviceCellularNetInfo(sn)
            if (res?.success == true) res.data.rsrp else null
        } else {
            val res = adapter.getDeviceStaticWifiInfo(sn)
            if (res?.success == true) res.data.rssi else null
        }
    }

    suspend fun getWifiNvrChannelList(sn: String): List<SmbWifiChannelBean> {
        return withContext(Dispatchers.IO) {
            // A null channel list becomes an empty list, so callers never see null.
            runGetWifiNvrChannelList(sn) ?: arrayListOf()
        }
    }

    suspend fun getNormalNvrChannelList(sn: String): List<SmbWifiChannelBean> {
        return withContext(Dispatchers.IO) {
            fetchNormalNvrChannelList(sn) ?: arrayListOf()
        }
    }

    suspend fun queryIccCardInfo(sn: String): IccCardByDeviceIdDto {
        // Returns the data of the ICC card response without checking its success flag.
        return adapter.getIccCardByDeviceId(sn)!!.data
    }

    suspend fun getSmbUpnpList(sn: String): SmbUpnpList? {
        return withContext(Dispatchers.IO) { runGetSmbUpnpList(sn) }
    }

    suspend fun setSmbUpnpConfig(
        sn: String,
        smbUpnpList: SmbUpnpList
    ): Boolean {
        return withContext(Dispatchers.IO) {
            setSmbUpnpConfigRequest(sn, smbUpnpList)
        }
    }

    suspend fun getSmbDDNSList(sn: String): List<SmbDDNSList.ListBean>? {
        return withContext(Dispatchers.IO) {
            fetchSmbDDNSList(sn)
        }
    }

    suspend fun setNetDDNSConfig(
        deviceId: String,
        ddnsConfig: SmbDDNSConfigModel,
        originalDDNSConfigList: ArrayList<SmbDDNSConfigModel>?
    ): Boolean {
        return withContext(Dispatchers.IO) {
            adapter.setNetDDNSConfig(
                deviceId,
                ddnsConfig,
                originalDDNSConfigList
            ).success
        }
    }

    suspend fun setAudioEnable(deviceModel: DeviceModel, open: Boolean): Boolean {
        return withContext(Dispatchers.IO) {
            runSetAudioEnable(deviceModel, open)
        }
    }

    suspend fun setDeviceUTCTimezoneV2(sn: String): Boolean {
        return withContext(Dispatchers.IO) {
            runSetDeviceUtcTimezoneV2(sn)
        }
    }

    suspend fun deleteDeviceChannel(
        sn: String,
        channels: List<String>,
        autoReset: Boolean
    ): Boolean {
        return withContext(Dispatchers.IO) {
            deleteDeviceChannelAction(channels, sn, autoReset)
        }
    }

    suspend fun modifyNvrChannel(
        deviceId: String,
        channelId: String,
        ipAddress: String,
        port: Int,
        userName: String,
        password: String,
        channel: String
    ): Boolean {
        return withContext(Dispatchers.IO) {
            runModifyNvrChannel(
                deviceId,
                channelId,
                ipAddress,
                port,
                userName,
                password,
                channel
            )
        }
    }

    /**
     * Both search starters call the same adapter method. The Wi-Fi NVR search passes false and the
     * normal NVR search passes true as the second argument.
     */
    suspend fun wifiNvrStartSearchOpen(sn: String, timeout: Long): Boolean {
        return adapter.wifiNvrStartSearch(sn, false, timeout).success
    }

    suspend fun normalNvrStartSearchOpen(sn: String, timeout: Long): Boolean {
        return adapter.wifiNvrStartSearch(sn, true, timeout).success
    }

    suspend fun getSmbNormalDeviceChannelList(
        sn: String,
        supportDeviceDiscovery: Boolean
    ): List<LinkedChanelEntity>? {
        return withContext(Dispatchers.IO) {
            fetchSmbNormalDeviceChannelList(supportDeviceDiscovery, sn)
        }
    }

    suspend fun modifyNvrChannelNamesByModifyDeviceName(
        deviceId: String,
        deviceName: String,
        entities: List<LinkedChanelEntity>,
        channelNames: List<String>
    ): Boolean {
        return withContext(Dispatchers.IO) {
            runModifyNvrChannelNamesByModifyDeviceName(
                entities,
                channelNames,
                deviceName,
                deviceId
            )
        }
    }

    suspend fun getSmbDeviceChannelList(sn: String): List<LinkedChanelEntity>? {
        return withContext(Dispatchers.IO) {
            fetchSmbDeviceChannelList(sn)
        }
    }

    suspend fun modifyDevName(deviceId: String, name: String): Boolean {
        return withContext(Dispatchers.IO) {
            runModifyDevName(deviceId, name)
        }
    }

    /**
     * Syncs the phone's stored DST record and time zone to the device through the bridge. Any
     * Throwable is logged and turns into false. The elapsed time is logged in finally, on success
     * and on failure.
     */
    private suspend fun setDefaultTimeZone(deviceModel: DeviceModel): Boolean {
        val time = System.currentTimeMillis()
        return try {
            val localDstRecord = AddDeviceContext.getDeviceAddBridge().localDstRecord
            // A missing time zone falls back to area 0.
            val timeZoneStr = AddDeviceContext.getDeviceAddBridge().timeZoneInfo?.id ?: 0
            val result = AddDeviceContext.getDeviceAddBridge()
                .syncLocalDstRecord(
                    localDstRecord = localDstRecord,
                    areaIndex = timeZoneStr,
                    deviceSN = deviceModel.deviceSerial,
                    sourceType = deviceModel.deviceUuid
                )
            result
        } catch (e: Throwable) {
            AppLogger.logException(
                this.getClassSimpleName(),
                "setDefaultTimeZone error", e
            )
            false
        } finally {
            val endTime = System.currentTimeMillis()
            AppLogger.logWarn(this.getClassSimpleName(), "setDefaultTimeZone 耗时:${endTime - time}")
        }
    }

    /**
     * Returns at once for models without audio encoding. Otherwise audio is turned on for the VTO
     * family or VTH and explicitly turned off for every other model. The result is only logged, so
     * a failure does not stop the add flow.
     */
    suspend fun autoConfigAudio(deviceModel: DeviceModel) {
        if (!deviceModel.hasAudioEncode()) {
            return
        }
        val openAudio = deviceModel.isVtoFamily() || deviceModel.isVth()
        val startTime = System.currentTimeMillis()
        val result = setAudioEnable(deviceModel, openAudio)
        val endTime = System.currentTimeMillis()
        AppLogger.logWarn(
            this.getClassSimpleName(),
            "setAudioEnable:" + result + " 耗时：" + (endTime - startTime)
        )
    }

    suspend fun wakeUpDevice(sn: String): Boolean {
        return try {
            // Any exception counts as not woken.
            adapter.wakeUpDevice(sn).success
        } catch (e: Exception) {
            AppLogger.logException(
                this.getClassSimpleName(),
                "wakeUpDevice e", e
            )
            false
        }
    }

    /**
     * Asks the bridge whether the serial is bound and logs the answer with its duration. Errors
     * are logged, not thrown.
     */
    private fun subscribeMsg(deviceId: String) {
        val time = System.currentTimeMillis()
        try {
            val result = AddDeviceContext.getDeviceAddBridge()
                .isSnBound(deviceId)
            val unitTime = System.currentTimeMillis() - time
            AppLogger.logWarn(this.getClassSimpleName(), "msgSubscription $result 耗时:$unitTime")
        } catch (e: Throwable) {
            AppLogger.logException(
                this.getClassSimpleName(),
                "msgSubscription e 耗时:" + (System.currentTimeMillis() - time), e
            )
        }
    }


    /**
     * Passes the product id as projectId to the bridge's ability check. As with subscribeMsg, the
     * outcome is only logged.
     */
    private fun subscribeDeviceErrorCheck(
        projectId: String,
        deviceModel: String,
        deviceCatalog: String,
        sid: String,
        deviceId: String
    ) {
        val time = System.currentTimeMillis()
        try {
            val result = AddDeviceContext.getDeviceAddBridge()
                .checkDeviceAbility(projectId, deviceModel, deviceCatalog, sid, deviceId)
            val unitTime = System.currentTimeMillis() - time
            AppLogger.logWarn(
                this.getClassSimpleName(),
                "subscribeDeviceErrorCheck $result 耗时:$unitTime"
            )
        } catch (e: Throwable) {
            AppLogger.logException(
                this.getClassSimpleName(),
                "subscribeDeviceErrorCheck e 耗时:" + (System.currentTimeMillis() - time), e
            )
        }
    }

    /**
     * The password is encrypted by the bridge before sending. Any exception, whether from
     * encryption or from the request, returns false.
     */
    suspend fun updateDevicePwd(sn: String, pwd: String): Boolean {
        try {
            val encryText = AddDeviceContext.getDeviceAddBridge()
                .encryptPassword(pwd)
            return adapter.updateDevPwd(
                sn, encryText
            )
        } catch (e: Exception) {
            return false
        }
    }


    suspend fun generalNetConfig(
        deviceId: String, username: String,
        password: String,
        dhcpEnable: Boolean,
        deviceNvrInfo: NvrChannelSearchInfo?
    ):
            Boolean {
        val ipv4Address = GeneralNetConfigParam.IPv4AddressBean()
        ipv4Address.defaultGateway = deviceNvrInfo?.szGateway
        ipv4Address.subnetMask = deviceNvrInfo?.szSubmask
        ipv4Address.setIPAddress(deviceNvrInfo?.ip)
        ipv4Address.iPAddressOld = if (dhcpEnable) deviceNvrInfo?.ip else deviceNvrInfo?.oldIp
        ipv4Address.dhcpEnable = (dhcpEnable)

        val config = GeneralNetConfigParam()
        config.deviceId = (deviceId)
        config.username = (username)
        config.mac = deviceNvrInfo?.deviceMac
        // An empty password is left unset, so no password is placed in the request.
        if (!TextUtils.isEmpty(password))
            config.password = password

        val devConfig = GeneralNetConfigParam.DevConfigBean()
        devConfig.iPv4Address = ipv4Address
        config.devConfig = devConfig
        val res = adapter.generalNetConfig(config)
        return res.success
    }

    suspend fun checkDeviceOnline(sn: String): Boolean {
        return withContext(Dispatchers.IO) {
            // Only the success flag of the status request is returned, on IO.
            adapter.getDeviceOnlineStatus(sn).success
        }
    }
}
