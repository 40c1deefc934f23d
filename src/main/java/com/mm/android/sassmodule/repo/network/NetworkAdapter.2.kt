package com.mm.android.sassmodule.repo.network

import com.alibaba.android.arouter.utils.TextUtils
import com.talberel.care.entitydefine.DecryptedCredential
import com.talberel.frame.autonet.mobilecommon2.bean.ArcGetAvailableDevicesParam
import com.talberel.frame.autonet.mobilecommon2.bean.ArcGetAvailableDevicesResp
import com.talberel.frame.autonet.mobilecommon2.bean.CreateIotTunnelParam
import com.talberel.frame.autonet.mobilecommon2.bean.CreateIotTunnelResp
import com.talberel.frame.autonet.mobilecommon2.bean.DeleteAreaParam
import com.talberel.frame.autonet.mobilecommon2.bean.DeleteAreaResp
import com.talberel.frame.autonet.mobilecommon2.bean.DeleteSiteParam
import com.talberel.frame.autonet.mobilecommon2.bean.DeleteSiteResp
import com.talberel.frame.autonet.mobilecommon2.bean.FindSonSearchedDeviceListParam
import com.talberel.frame.autonet.mobilecommon2.bean.FindSonSearchedDeviceListResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetAlarmhubListBySiteParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetAlarmhubListBySiteResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetAppUpgradeParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetAppUpgradeResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetCMSInfoParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetCMSInfoResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetCanUpgradeDeviceListParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetCanUpgradeDeviceListResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetChannelListPicParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetChannelListPicResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetChassisIntrusionParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetChassisIntrusionResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetCombinedAlarmOutStateResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetCountryCodeByIPResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetDetectionRegionParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDetectionRegionResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetDevPersonalMessageListParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDevPersonalMessageListResp
import com.mm.android.care.common.entity.CMSInfo
import com.mm.android.care.common.entity.RecReqParams
import com.mm.android.care.common.entity.UniAlarmMessageInfo
import com.mm.android.care.common.entity.alarmbox.LinkWarnBean
import com.mm.android.care.common.entity.arc.AreaRoomBean
import com.mm.android.care.common.exception.BusinessException
import com.mm.android.care.common.utils.ConfigurationUtil
import com.mm.android.care.common.utils.DeviceStatusCode
import com.mm.android.care.common.utils.StringUtils
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.sassmodule.DCloudEntityChangeHelper
import com.mm.android.sassmodule.PlayTokenDecrypt
import com.mm.android.sassmodule.repo.entities.AppUpgradeInfo
import org.json.JSONObject

class NetworkAdapter : INetworkAdapter {
    /**
     * Maps null to an empty string so text fields of AlarmHub are never null; an empty value stays
     * empty.
     */
    private fun safety(value: String?) : String {
        return value ?: ""
    }

    override fun getAlarmHubListBySite(params: AlarmHubParams): List<AlarmHub> {
        val param = GetAlarmhubListBySiteParam()
        // The request takes page number and size as strings, e.g. page 2 becomes "2".
        param.pageNum = params.page.toString()
        param.pageSize = params.pageSize.toString()
        param.siteId = params.siteId
        param.onlineStatus = params.onlineStatus
        param.deviceId = params.deviceId
        param.filterIdOrName = params.filterIdOrName
        val resp: GetAlarmhubListBySiteResp = NetClient.execute { it.getAlarmHubListBySite(param) }
        val alarmHubData = resp.data.pageData;
        // Missing values get defaults: deviceCatalog becomes "ARC" and defenceStatus becomes -1.
        // deviceStatus is remapped from customerType, deviceStatus and devSource, and the raw
        // value is kept in deviceStatusOriginal.
        return alarmHubData.map {
            val hub = AlarmHub( deviceId = it.deviceId,
                name = safety(it.name),
                accessoryNum = it.accessoryNum,
                abnormalAmount = it.abnormalAmount,
                roomNum = it.roomNum,
                status = it.status,
                siteId = it.siteId,
                playToken = safety(it.playToken),
                playInfo = safety(it.playInfo),
                deviceCatalog = it.deviceCatalog ?: "ARC",
                deviceModel = safety(it.deviceModel),
                defenceStatus = it.defenceStatus ?: -1,
                deviceStatus = DeviceStatusCode.mappingSiteDeviceStatus(it.customerType, it.deviceStatus, it.devSource),
                deviceStatusOriginal = it.deviceStatus,
                devIp = safety(it.devIp),
                devMac = safety(it.devMac),
                siteName = safety(it.siteName),
                encryptMode = it.encryptMode,
                ability = safety(it.ability),
                sharingStatus = it.sharingStatus,
                canBeUpgrade = it.canBeUpgrade,
                ownerEmail = it.ownerEmail,
                partDic = PartDIc(
                    backUrl = it.partDic?.backUrl,
                    frontUrl = it.partDic?.frontUrl,
                    wiredUrl = it.partDic?.wiredUrl
                ),
                areaIndex = it.areaIndex,
                deviceStatusMarkType = -1,
                sourceType = it.sourceType,
                wifiConfigMode = it.wifiConfigMode,
                sid = it.sid,
                customerType = it.customerType,
                thirdAkProductName = safety(it.thirdAkProductName),
                thirdAkRemark = safety(it.thirdAkRemark),
                thirdAkTargetCompanyId = safety(it.thirdAkTargetCompanyId),
                platForm = it.platForm
            )
            // The bean's platform is changed only after the hub has been built
            if (it.platForm == 4) {
                it.platForm = 2
            }
            hub
        }
    }

    @Throws(BusinessException::class)
    override fun getCountryCodeByIP(): String {
        val resp: GetCountryCodeByIPResp = NetClient.execute { it.getCountryCodeByIP() }
        // Null data gives an empty string; otherwise the value's toString() is returned.
        return if (resp.data == null) {
            ""
        } else {
            resp.data.toString()
        }
    }

    @Throws(BusinessException::class)
    override fun getAppUpgradeInfo(
        dashAppId: String,
        versionName: String,
        countryCode: String,
        areaCode: String
    ): AppUpgradeInfo? {
        val param = GetAppUpgradeParam()
        // The app type is always "Android". The locale is sent as a language tag, e.g. "en-US".
        param.appType = "Android"
        param.appId = dashAppId
        param.version = versionName
        param.countryCode = countryCode
        param.areaCode = areaCode
        param.locale = ConfigurationUtil.getSuitableLocale().toLanguageTag()
        val resp: GetAppUpgradeResp = NetClient.execute { it.getAppUpgradeInfo(param) }
        if (resp.success) {
            // Any nonzero upgradeType maps to true; only 0 maps to false.
            return AppUpgradeInfo(
                resp.data.frequency,
                resp.data.needUpgrade,
                resp.data.upgradeType != 0,
                resp.data.upgradeContent
            )
        }
        // An unsuccessful response gives null, while transport and business errors propagate as
        // BusinessException.
        return null
    }

    @Throws(BusinessException::class)
    override fun deleteSite(siteId: String): Boolean {
        // The request takes a list of ids, so the single site id is wrapped in a one-element list.
        val siteIds = mutableListOf<String>()
        siteIds.add(siteId)
        val param = DeleteSiteParam()
        param.ids = siteIds
        val resp: DeleteSiteResp = NetClient.execute { it.deleteSite(param) }
        return resp.success
    }

    override fun getDevPersonMessageList(
        pageSize: Int,
        pageNum: Int,
        messageTypes: List<String>,
        canBehandle: Int
    ): GetDevPersonalMessageListResp? {
        // Every exception is swallowed, so null stands both for a thrown error and for a response
        // with success false.
        try {
            val param = GetDevPersonalMessageListParam()
            param.pageSize = pageSize
            param.pageNum = pageNum

            param.messageTypes = messageTypes
            param.canBehandle = canBehandle
            val resp: GetDevPersonalMessageListResp =
                NetClient.execute { it.getDevPersonMessageList(param) }
            if (resp.success) {
                return resp
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @Throws(BusinessException::class)
    override fun getCMSInfo(deviceId: String): CMSInfo? {
        val param = GetCMSInfoParam()
        val dataBean = GetCMSInfoParam.DataBean()
        dataBean.deviceId = deviceId
        param.data = dataBean
        val resp: GetCMSInfoResp = NetClient.execute { it.getCMSInfo(param) }
        val data: GetCMSInfoResp.DataBean? = resp.data
        // Null data gives null instead of an empty CMSInfo.
        if (data != null) {
            val cmsInfo = CMSInfo()
            cmsInfo.setAddress(data.address)
            cmsInfo.setDeviceID(data.deviceId)
            cmsInfo.setPort(data.port)
            cmsInfo.setEnable(data.enable)
            return cmsInfo
        }
        return null
    }

    @Throws(BusinessException::class)
    override fun getChassisIntrusion(deviceId: String): LinkWarnBean {
        val param = GetChassisIntrusionParam()
        val dataBean = GetChassisIntrusionParam.DataBean()
        dataBean.deviceId = deviceId
        param.data = dataBean
        val resp: GetChassisIntrusionResp = NetClient.execute { it.getChassisIntrusion(param) }
        val data: GetChassisIntrusionResp.DataBean? = resp.data
        // When the response has no data, the !! throws NullPointerException rather than
        // BusinessException.
        return (if (data != null) {
            LinkWarnBean(data.alarmBellEnable, data.disarmLinkageAlarmBellEnable)
        } else null)!!
    }

    override fun getDetectionRegion(
        deviceId: String,
        channelId: String,
        type: String,
    ): GetDetectionRegionResp? {
        // As with the other lookups, null covers both a caught exception and an unsuccessful
        // response.
        try {
            val param = GetDetectionRegionParam()
            param.deviceId=deviceId
            param.channelId=channelId
            param.type=type
            val resp: GetDetectionRegionResp =
                NetClient.execute { it.getDetectionRegion(param) }
            if (resp.success) {
                return resp
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    companion object {
        private var playToken: String? = null

        private fun coverDiffPlayToken(): Throwable {
            return com.mm.android.care.common.exception.BusinessException(ErrorCode.COVER_DIFF_PLAYTOKEN)
        }
    }

    fun covertPlayTokenInfo(
        playTokenStr: String?,
        deviceId: String?,
        playInfo: String,
        sourceType: String
    ): DecryptedCredential? {
        return try {
            val decryptedCredential = DecryptedCredential()
            // The paas path reads playInfo and copies only keys that are present; the other path
            // reads playTokenStr and fills every field, with empty strings for absent keys.
            if ("paas" == sourceType && !TextUtils.isEmpty(playInfo)
            ) {
                val json = PlayTokenDecrypt.getPlayInfoStrJson(playInfo, deviceId)
                val jsonObject = JSONObject(
                    json
                )
                if (jsonObject.has("devLoginName")) {
                    decryptedCredential.setDevLoginName(jsonObject.getString("devLoginName"))
                }
                if (jsonObject.has("devLoginPassword")) {
                    decryptedCredential.setDevLoginPassword(jsonObject.getString("devLoginPassword"))
                }
                if (jsonObject.has("streamPort")) {
                    decryptedCredential.setStreamPort(jsonObject.getString("streamPort"))
                }
                if (jsonObject.has("encryptMode")) {
                    val encryptMode: String = jsonObject.getString("encryptMode")
                    decryptedCredential.setEncryptMode(encryptMode.toInt())
                }
                if (jsonObject.has("userToken")) {
                    decryptedCredential.setUserToken(jsonObject.getString("userToken"))
                }
                if (jsonObject.has("salt")) {
                    decryptedCredential.setSalt(jsonObject.getString("salt"))
                }
                if (!jsonObject.has("streamInfo")) {
                    return decryptedCredential
                }
                // The same "streamInfo" value is stored as text and then read again as an object
                // to find streamAddr; if it is not an object, the credential is dropped and null
                // is returned.
                decryptedCredential.setStreamInfo(jsonObject.getString("streamInfo"))
                val jsonStreamInfo = jsonObject.getJSONObject("streamInfo")
                if (!jsonStreamInfo.has("streamAddr")) {
                    return decryptedCredential
                }
                decryptedCredential.setStreamAddr(jsonStreamInfo.getString("streamAddr"))
                return decryptedCredential
            }
            // With no play token, the result is an empty credential rather than null, so callers
            // cannot tell this case from a decoded token by nullness.
            if (TextUtils.isEmpty(playTokenStr)) {
                return decryptedCredential
            }
            com.mm.android.care.common.utils.LogUtil.d("covertPlayTokenInfo$deviceId")
            val jsonString = PlayTokenDecrypt.decryptPlayCode(deviceId, playTokenStr)
            val tokenJson = JSONObject(jsonString)
            decryptedCredential.setDevLoginName(tokenJson.optString("devLoginName"))
            decryptedCredential.setDevLoginPassword(tokenJson.optString("devLoginPassword"))
            decryptedCredential.setStreamPort(tokenJson.optString("streamPort"))
            val encryptMode: String = tokenJson.optString("encryptMode")
            // optString yields an empty string for a missing "encryptMode", and toInt then throws,
            // so the whole call returns null instead of a partial credential.
            decryptedCredential.setEncryptMode(encryptMode.toInt())
            if (StringUtils.isNullOrEmpty(decryptedCredential.getStreamPort())) {
                // An empty or missing "streamPort" falls back to 37777; the paas path sets no such
                // default.
                decryptedCredential.setStreamPort("37777")
            }
            if (tokenJson.has("userToken")) {
                decryptedCredential.setUserToken(tokenJson.optString("userToken"))
            }
            // getJSONObject throws when "streamInfo" is absent or not an object, so on this path a
            // token without it makes the method return null, unlike the paas path, which returns
            // early.
            val streamInfoJson = tokenJson.getJSONObject("streamInfo")
            decryptedCredential.setStreamInfo(streamInfoJson.toString())
            decryptedCredential.setStreamAddr(streamInfoJson.optString("streamAddr"))
            decryptedCredential
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    override fun getCombinedAlarmOutState(
        deviceId: String,
        subDeviceId: String?,
    ): GetCombinedAlarmOutStateResp? {
        // Unlike its neighbours, this returns the response whether or not it reports success; null
        // means only that an exception was thrown.
        try {
            val resp: GetCombinedAlarmOutStateResp =
                NetClient.execute { it.getCombinedAlarmOutState(deviceId, subDeviceId) }
            return resp
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @Throws(BusinessException::class)
    override fun createIotTunnel(
        deviceId: String,
        channelId: String,
        channelDeviceId: String
    ): CreateIotTunnelResp {
        try {
            val param = CreateIotTunnelParam()
            param.deviceId = deviceId
            param.channelId = channelId
            param.channelDeviceId = channelDeviceId
            // A failure is logged, with its code and description for BusinessException, and then
            // rethrown unchanged, so callers still handle it.
            return NetClient.execute { it.createIotTunnel(param) }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is com.mm.android.care.common.exception.BusinessException) {
                com.mm.android.care.common.utils.LogUtil.i("createIotTunnel: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    @Throws(BusinessException::class)
    override fun getCanUpgradeDeviceList(currentSiteId: String): List<GetCanUpgradeDeviceListResp.DataBean>? {
        val param = GetCanUpgradeDeviceListParam()
        param.siteId = currentSiteId
        val resp: GetCanUpgradeDeviceListResp = NetClient.execute { it.getCanUpgradeDeviceList(param) }
        // An unsuccessful response gives null; a successful one passes data through as is, which
        // may itself be null.
        return if (resp.success) {
            resp.data
        } else {
            null
        }
    }

    /**
     * Null means either a caught exception or an unsuccessful response; the request id is sent
     * unchanged.
     */
    override fun findSearchedDeviceList(mRequestId: String): FindSonSearchedDeviceListResp? {
        try {
            val param = FindSonSearchedDeviceListParam()
            param.requestId = mRequestId
            val resp: FindSonSearchedDeviceListResp = NetClient.execute { it.findSearchedDeviceList(param) }
            if (resp.success) {
                return resp
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @Throws(BusinessException::class)
    override fun getChannelListPic(req: RecReqParams): List<UniAlarmMessageInfo> {
        // The channel number is sent as a string, and the remaining fields are passed in end-time,
        // start-time order after the serial.
        val param = GetChannelListPicParam(
            req.getChannelNum().toString(),
            req.getDeviceSn(),
            req.getEndTime(),
            req.getStartTime()
        )
        val list = (NetClient.execute { it.getChannelListPic(param) } as GetChannelListPicResp).data
        // Each picture keeps only its URL and snap time; an empty data list gives an empty result.
        return list.map {
            UniAlarmMessageInfo().apply {
                setThumbUrl(it.channelPicUrl)
                setTimeStr(it.snapTime)
            }
        }
    }

    @Throws(BusinessException::class)
    override fun getArcAreaRoomInfo(
        deviceId: String,
        devUser: String,
        devPassword: String,
        timeout: Int
    ): ArrayList<AreaRoomBean> {
        val resp = getAllAreaRoomInfo(deviceId)
        // A response with no data becomes BusinessException(9) instead of an empty list.
        val data = resp.data ?: throw com.mm.android.care.common.exception.BusinessException(9)
        return DCloudEntityChangeHelper.parseAreaRoomInfo(data)
    }

    override fun getAvailableDevices(deviceId: String, conditionType: Int): ArcGetAvailableDevicesResp {
        try {
            val param = ArcGetAvailableDevicesParam()
            // The last two arguments are fixed at 1000 and 0 for every call.
            param.data = ArcGetAvailableDevicesParam.DataBean(deviceId, conditionType, 1000, 0)
            val resp = NetClient.execute { it.getAvailableDevices(param) } as ArcGetAvailableDevicesResp
            return resp
        } catch (e: Exception) {
            e.printStackTrace()
            // Only the mobilecommon BusinessException is logged here; every exception, of either
            // type, is rethrown.
            if (e is com.mm.android.mobilecommon.exception.BusinessException) {
                LogUtil.i(
                    "Exception = $e"
                )
            }
            throw e
        }
    }

    @Throws(BusinessException::class)
    override fun deleteArea(deviceId: String, areaIds: List<Int>): Boolean {
        val allDeleteAreaIds = mutableListOf<Int>()
        allDeleteAreaIds.addAll(areaIds)
        val param = DeleteAreaParam()
        val bean = DeleteAreaParam.DataBean()
        // The bean is attached before its fields are filled; it is the same object, so the request
        // still carries them.
        param.data = bean
        bean.deviceId = deviceId
        bean.areaIds = areaIds
        val resp = NetClient.execute { it.deleteArea(param) } as DeleteAreaResp
        return resp.success
    }
}
