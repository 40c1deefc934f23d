package com.mm.android.sassmodule.repo.network

import android.annotation.SuppressLint
import com.talberel.frame.autonet.mobilecommon2.bean.EventGetConfigParam
import com.talberel.frame.autonet.mobilecommon2.bean.EventGetConfigResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceListBySiteParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceListBySiteResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceOperatePermissionParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceOperatePermissionResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceUpgradeInfoParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceUpgradeInfoResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceUpgradeNumBySiteParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceUpgradeNumBySiteResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetFaultDetCfgParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetFaultDetCfgResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetGreyListParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetGreyListResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetItAuthCodeParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetItAuthCodeResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetLcTokenWithLoginResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetLightGlobalInfoAttenuationModeAreaArmModeParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetLightGlobalInfoAttenuationModeAreaArmModeResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetLimitFreeServicePackageInfoResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetLocalRecordsByUtcTimeParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetLocalRecordsByUtcTimeResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetNewMessageCountResp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mm.android.care.common.entity.RecReqParams
import com.mm.android.care.common.entity.RecordInfo
import com.mm.android.care.common.entity.alarmbox.AlarmBoxFaultBean
import com.mm.android.care.common.exception.BusinessException
import com.mm.android.care.common.utils.DeviceStatusCode
import com.mm.android.care.common.utils.LogUtil
import com.mm.android.care.common.utils.TimeUtils
import com.mm.android.sassmodule.repo.entities.LightGlobalInfoAttenuationModeAreaArmModeResponse

import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import extensions.toLongOrDefault

/**
 * Maps NetClient request and response beans to this module's models. Most methods let a
 * BusinessException from NetClient.execute reach the caller; the ones that return null or a
 * default on failure say so below.
 */
class NetworkAdapter : INetworkAdapter {

    @Throws(BusinessException::class)
    override fun getDeviceListBySite(params: DeviceParams): List<CareDevice> {
        val req = GetDeviceListBySiteParam().apply {
            this.pageNum = params.page
            this.pageSize = params.pageSize
            this.siteId = params.siteId
            this.deviceCatalog = params.catalog
        }
        val resp = NetClient.execute { it.getDeviceListBySite(req) } as GetDeviceListBySiteResp
        val pageData = resp.data.pageData

        return pageData.map {
            val channelList =
                if (it.channels.isNullOrEmpty() || "ARC" == it.deviceCatalog) {
                    ArrayList<ChannelInfo>()
                } else {
                    it.channels.map { channel ->
                        val channelInfo =
                            ChannelInfo(channel.id.safety(), channel.channelName.safety()).apply {
                                ip = channel.channelIp.safety()
                                mac = channel.channelMac.safety()
                                onlineStatus = channel.onlineStatus
                                channelAbility = channel.channelAbility.safety()
                                channelId = channel.channelId.safety()
                                channelSn = channel.channelSn.safety()
                                // Each channel takes the parent device's ability, catalog, site
                                // and mapped source, so channel-level checks need not look up the
                                // device.
                                deviceAbility = it.ability.safety()
                                deviceId = channel.deviceId.safety()
                                channelCatalog =
                                    if (channel.channelCatalog.isNullOrEmpty()) "IPC" else channel.channelCatalog
                                channelModel = channel.channelModel.safety()
                                // indexOf compares by equality and returns the first match, so
                                // this flag is computed against that first position in
                                // it.channels.
                                last = (it.channels.indexOf(channel) == (it.channels.size - 1))
                                deviceCatalog = it.deviceCatalog.safety()
                                siteId = it.siteId.safety()
                                access = channel.access.safety()
                                // Uses the same mapping and inputs as the device's devSource
                                // below, so a channel always reports the same source as its
                                // device.
                                devSource = DeviceStatusCode.mappingSiteDeviceStatus(
                                    it.customerType,
                                    it.deviceStatus,
                                    it.devSource
                                )
                            }
                        channelInfo
                    }
                }

            CareDevice(it.deviceId, it.name.safety()).apply {
                ability = it.ability.safety()
                devIp = it.devIp.safety()
                devMac = it.devMac.safety()
                playToken = it.playToken.safety()
                devSource = DeviceStatusCode.mappingSiteDeviceStatus(
                    it.customerType,
                    it.deviceStatus,
                    it.devSource
                )
                deviceStatus = it.deviceStatus
                customerType = it.customerType
                deviceCatalog = it.deviceCatalog.safety()
                deviceSubCatalog = it.deviceSubCatalog.safety()
                deviceModel = it.deviceModel.safety()
                wifiConfigMode = it.wifiConfigMode.safety()
                sid = it.sid.safety()
                status = it.status
                siteId = it.siteId.safety()
                abnormalCode = it.abnormalCode.safety()
                depositStartTime = it.depositStartTime
                depositPeriod = it.depositPeriod
                shareStartTime = it.shareStartTime
                shareEndTime = it.shareEndTime
                sharePeriod = it.sharePeriod
                share2CEmail = it.share2CEmail.safety()
                ownerTel = it.ownerTel.safety()
                ownerAreaCode = it.ownerAreaCode.safety()
                // productId is always empty here; the response value is not copied.
                productId = ""
                isRootIot = it.isRootIot
                linkEnable = it.linkEnable
                siteName = params.siteName.safety()
                channels = channelList
                streamPort = it.streamPort
                platForm = it.platForm
                sourceType = it.sourceType.safety()
                playInfo = it.playInfo.safety()
                timeZone = it.timeZoneDesc.safety()
                beginSunTime = it.beginSunTime.safety()
                beginWeekSunTime = it.beginWeekSunTime.safety()
                endSunTime = it.endSunTime.safety()
                endWeekSunTime = it.endWeekSunTime.safety()
                playTokenInfo =
                    covertPlayTokenInfo(it.playToken.safety(), it.deviceId, it.playInfo.safety(), it.sourceType.safety())
                version = it.version.safety()
                areaIndex = it.areaIndex
            }
        }
    }

    @Throws(BusinessException::class)
    override fun getDeviceOperatePermission(deviceId: String): GetDeviceOperatePermissionResp {
        val req = GetDeviceOperatePermissionParam().apply {
            deviceIdList = arrayListOf(deviceId)
        }
        return NetClient.execute { it.getDeviceOperatePermission(req) } as GetDeviceOperatePermissionResp
    }

    @Throws(BusinessException::class)
    override fun getDeviceUpgradeInfo(deviceId: String): GetDeviceUpgradeInfoResp.DataBean? {
        val req = GetDeviceUpgradeInfoParam().apply {
            deviceIds = arrayListOf<String>().apply {
                add(deviceId)
            }
        }
        val resp = NetClient.execute { it.getDeviceUpgradeInfo(req) }
        return if (resp.success) {
            // Only one id is sent, so only the first entry is read. If success is true but data is
            // empty, this throws IndexOutOfBoundsException.
            resp.data[0]
        } else {
            null
        }
    }

    @Throws(BusinessException::class)
    override fun getDeviceUpgradeNum(siteId: String): Int? {
        val req = GetDeviceUpgradeNumBySiteParam().apply {
            this.siteId = siteId
        }
        val resp = NetClient.execute { it.getDeviceUpgradeNumBySite(req) }
        return if (resp.success) {
            resp.data.deviceUpgradingNum
        } else {
            null
        }
    }

    /**
     * Any failure, including a non-success response, yields null. Exceptions are printed and
     * swallowed, not thrown.
     */
    override fun getEventTrackConfig(productType: String): EventGetConfigResp? {

        try {
            val req = EventGetConfigParam().apply {
                this.productType = productType
            }
            val result = NetClient.dosExecute { it.eventGetConfig(req) }
            if (result.success) {
                return result
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @Throws(BusinessException::class)
    override fun getFaultDetCfg(deviceId: String): AlarmBoxFaultBean {
        val req = GetFaultDetCfgParam().apply {
            val bean = GetFaultDetCfgParam.DataBean().apply {
                this.deviceId = deviceId
            }
            this.data = bean
        }
        val resp = NetClient.execute { it.getFaultDetCfg(req) }

        val faultCfgBean = (resp as GetFaultDetCfgResp).data
        // If the response has no data, the !! throws NullPointerException instead of a
        // BusinessException.
        return faultCfgBean?.run {
            AlarmBoxFaultBean(
                powerFaultEnable,
                chassisIntrusionEnable,
                p2pOfflineEnable,
                wifiFaultEnable,
                mobileNetFaultEnable,
                rfJamming,
                delayTime
            )
        }!!

    }

    /**
     * Returns null on a non-success response or on any exception.
     */
    override fun getGreyFunctionList(): GetGreyListResp? {
        try {
            val param = GetGreyListParam()
            val result = NetClient.execute { it.getGreyList(param) }
            if (result.success) {
                return result
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun getItAuthCode(account: String): GetItAuthCodeResp? {
        val req = GetItAuthCodeParam().apply {
            this.account = account
        }
        // Unlike the grey-list call, exceptions from execute reach the caller here. Null means
        // only that success was false.
        val resp = NetClient.execute { it.getItAuthCode(req) }
        return if (resp.success) {
            resp
        } else {
            null
        }
    }

    @Throws(BusinessException::class)
    override fun getLcTokenWithToken(): String {
        return try {
            val result: GetLcTokenWithLoginResp = NetClient.execute { it.getLcTokenWithLogin() }
            // A non-success response or a missing token both give an empty string, so callers
            // cannot tell them apart from the return value.
            if (result.success) {
                (result.data)?.token ?: ""
            } else {
                ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("getLcTokenWithToken: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            // The exception is rethrown after logging, so callers still see the original failure.
            throw e
        }
    }

    @Throws(BusinessException::class)
    override fun getLightGlobalInfoAttenuationModeAreaArmMode(deviceId: String): LightGlobalInfoAttenuationModeAreaArmModeResponse {
        val req = GetLightGlobalInfoAttenuationModeAreaArmModeParam().apply {
            data = GetLightGlobalInfoAttenuationModeAreaArmModeParam.DataBean().apply {
                this.deviceId = deviceId
            }
        }
        val resp = NetClient.execute { it.getLightGlobalInfoAttenuationModeAreaArmMode(req) }
                as GetLightGlobalInfoAttenuationModeAreaArmModeResp
        val data = resp.data
        // Round-trips through JSON to copy the response bean into the module entity by matching
        // field names. Fields with no matching name are dropped.
        val type: Type = object : TypeToken<LightGlobalInfoAttenuationModeAreaArmModeResponse>() {}.type
        val gson = Gson()
        val dataStr = gson.toJson(data)
        val response = gson.fromJson<LightGlobalInfoAttenuationModeAreaArmModeResponse>(dataStr, type)

        return response
    }

    @Throws(BusinessException::class)
    override fun getLimitFreeServicePackageInfo(): GetLimitFreeServicePackageInfoResp.DataBean? {
        val resp: GetLimitFreeServicePackageInfoResp = NetClient.execute { it.getLimitFreeServicePackageInfo() }
        return if (resp.success) resp.data else null
    }

    @SuppressLint("SimpleDateFormat")
    @Throws(BusinessException::class)
    override fun getLocalRecords(req: RecReqParams, channelId: String?): List<RecordInfo> {
        // Locale.US keeps digits and separators fixed. Without a non-empty req.timeZone, the
        // device default zone is used. The same format is used later to parse returned times, so
        // both directions use one zone.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        req.timeZone?.takeIf { it.isNotEmpty() }?.run {
            format.timeZone = TimeZone.getTimeZone(this)
        }

        val startTimeStr = format.format(Date(req.startTime))
        val endTimeStr = format.format(Date(req.endTime))
        LogUtil.d("NetworkAdapter", "getLocalRecords: $startTimeStr >> $endTimeStr")
        // The first two fields carry zone-local time strings and the UTC fields stay null, the
        // reverse of getLocalRecordsByUtcTime. A non-null channelId replaces req.channelNum.
        val params = GetLocalRecordsByUtcTimeParam(
            startTimeStr,
            endTimeStr,
            null,
            null,
            req.deviceSn,
            channelId ?: req.channelNum.toString(),
            req.start,
            req.count,
            req.type
        )
        val response = NetClient.execute { it.getLocalRecordsByUtcTime(params) } as GetLocalRecordsByUtcTimeResp

        // A missing data or records list gives an empty result instead of an exception.
        return response.data?.records?.map {
            RecordInfo().apply {
                deviceSnCode = req.deviceSn
                channelIndex = it.channelID
                encryptMode = it.encryptMode
                beginTimeStr = it.beginTime
                endTimeStr = it.endTime
                // A begin or end time that cannot be parsed becomes 0, not an error.
                startTime = try {
                    format.parse(beginTimeStr)!!.time
                } catch (e: Exception) {
                    0
                }
                endTime = try {
                    format.parse(endTimeStr)!!.time
                } catch (e: Exception) {
                    0
                }
                fileName = it.recordId
                // A missing or non-numeric file length becomes 0.
                size = it.fileLength.toLongOrDefault(0L)
                type = RecordInfo.RecordType.DeviceLocal
                eventType = getRecordEventType(it.type)
            }
        } ?: emptyList()
    }

    @Throws(BusinessException::class)
    override fun getLocalRecordsByUtcTime(req: RecReqParams): List<RecordInfo> {
        val params = GetLocalRecordsByUtcTimeParam(
            null,
            null,
            TimeUtils.long2String(req.startTime / 1000),
            TimeUtils.long2String(req.endTime / 1000),
            req.deviceSn,
            req.channelNum.toString(),
            req.start,
            req.count,
            req.type,
        )
        val response =
            NetClient.execute { it.getLocalRecordsByUtcTime(params) } as GetLocalRecordsByUtcTimeResp
        // Unlike getLocalRecords, null records throw NullPointerException here.
        return response.data.records!!.map {
            RecordInfo().apply {
                deviceSnCode = req.deviceSn
                channelIndex = it.channelID
                encryptMode = it.encryptMode
                // Returned times are parsed as UTC, matching the UTC request fields.
                startTime = TimeUtils.changeUTCTimeStrToStamp(it.beginTime, "yyyy-MM-dd HH:mm:ss")
                endTime = TimeUtils.changeUTCTimeStrToStamp(it.endTime, "yyyy-MM-dd HH:mm:ss")
                fileName = it.recordId
                size = it.fileLength.toLongOrDefault(0L)
                type = RecordInfo.RecordType.DeviceLocal
                eventType = getRecordEventType(it.type)
            }
        }
    }

    override fun getMessageInfo(currentSiteId: String): MessageInfo {
        try {
            val response = NetClient.execute { it.getNewMessageCount() } as GetNewMessageCountResp
            val data = response.data
            // The total is the sum of alarm, personal and system unread counts, for example 2 + 0
            // + 5 = 7. A count that is not an integer throws NumberFormatException, which is
            // caught below.
            val messageCount = data.alarmMessage.unReadNum.toInt() +
                    data.personalMessage.unReadNum.toInt() +
                    data.systemMessage.unReadNum.toInt()
            return MessageInfo(0, 0, messageCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any failure reports zero messages instead of throwing.
        return MessageInfo(0, 0, 0)
    }
}
