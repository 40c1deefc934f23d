/*
 * Turns the device page JSON carried by a PreLoginDeviceEvent into CareDevice objects and passes
 * them to DeviceInfoManager.updateDeviceList. onReceive does this on a new background thread. For
 * each page entry it collects sub-device abilities, builds ChannelInfo objects joined to those
 * abilities, then builds the CareDevice that owns them. Nullable strings are turned into empty
 * strings by safety. A parse or mapping exception is caught and printed, and in that case no list
 * is passed on.
 */
package com.zalletia.event.ext

import android.annotation.SuppressLint
import android.text.TextUtils
import com.talberel.frame.autonet.mobilecommon2.bean.GetOpsSiteDevicePageResp
import com.zalletia.frame.manager.DeviceInfoManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.login.beans.LoginDevice
import com.mm.android.care.common.dmss.gson.Gsoner
import com.mm.android.care.common.entity.cloud.DeviceEntity
import com.mm.android.care.common.eventbus.event.PreLoginDeviceEvent
import com.mm.android.care.common.utils.DeviceStatusCode
import com.mm.android.sassmodule.repo.network.CareDevice
import com.mm.android.sassmodule.repo.network.ChannelInfo
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import com.open.opensdk.LCOpenSDK_Talk
import kotlin.concurrent.thread

/**
 * Top-level mutable talker shared by this package; tryStopTalk detaches its listener before
 * stopping sound, sampling and talk.
 */
var audioTalker: LCOpenSDK_Talk? = null

var lastClickTime = System.currentTimeMillis()

private fun doOnVth(
    event: PreLoginDeviceEvent,
    list: List<LoginDevice>,
    it: LoginDevice
) {
    if (event.decryptMode == "go_VthCallAudio") {
        val json = Gsoner.getInstance().toJson(list[0])
        val fromJson = Gsoner.getInstance().fromJson(json, DeviceEntity::class.java)
        fromJson.ability = it.devAbility
        fromJson.setSN(it.deviceId)
        fromJson.userName = if (!TextUtils.isEmpty(it.devUsername) && "null" != it.devUsername) {
            it.devUsername
        } else {
            it.devLoginName
        }
        if (!TextUtils.isEmpty(it.realUsername) && "null" != it.realUsername) {
            fromJson.realUserName = it.realUsername
        } else {
            fromJson.realUserName = it.devLoginName
        }
        fromJson.realPwd = it.realPwd
        fromJson.encryptMode = it.encryptMode
        fromJson.port = it.port
        fromJson.ownerToken = it.playToken
    }
    event.consumer.accept(mapOf("RESULT" to true))
}

@SuppressLint("CheckResult")
fun onReceive(
    event: PreLoginDeviceEvent
) {
    // Parsing and mapping run off the caller's thread, so the device list is updated
    // asynchronously after onReceive returns.
    thread {
        try {
            val json = event.mDeviceInfosJson

            // 将JSON解析为List<GetOpsSiteDevicePageResp.DataBean.PageDataBean>
            val gson = Gson()
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // PageDataBean objects rather than untyped maps. If the JSON is empty, fromJson
            // returns null, the non-null declaration below throws, and the catch swallows it.
            val type = object : TypeToken<List<GetOpsSiteDevicePageResp.DataBean.PageDataBean>>() {}.type
            val dataList: List<GetOpsSiteDevicePageResp.DataBean.PageDataBean> = gson.fromJson(json, type)
            val deviceList = mutableListOf<CareDevice>()

            // 遍历dataList并提取字段信息
            dataList.forEach { pageData ->
                val subDeviceCollection = pageData.subDeviceList
                // A null sub-device list is treated as empty, so the ability map simply stays
                // empty.
                val subDeviceList : List<GetOpsSiteDevicePageResp.DataBean.PageDataBean.SubDeviceListBean> = subDeviceCollection ?: listOf()
                val subDeviceAbilityMap : MutableMap<String, String> = mutableMapOf()

                subDeviceList.forEach {
                    // The map is keyed by channelId. With duplicate ids, the later sub-device
                    // wins, and null ids all share the "" key.
                    subDeviceAbilityMap[it.channelId.safety()] = it.channelAbility.safety()
                }

                val originChannelList = pageData.channels
                val channelList = mutableListOf<ChannelInfo>()

                // 提取和填充字段
                if (!originChannelList.isNullOrEmpty() && "ARC" != pageData.deviceCatalog) {
                    originChannelList.forEach {
                        val channel = ChannelInfo(it.id.safety(), it.channelName.safety()).apply {
                            this.ip = it.channelIp.safety()
                            this.mac = it.channelMac.safety()
                            this.onlineStatus = it.onlineStatus
                            this.channelAbility = it.channelAbility.safety()
                            this.unitType = it.unitType
                            this.channelId = it.channelId.safety()
                            this.channelSn = it.channelSn.safety()
                            // This reads channelSn, which was set on the line above inside the
                            // same apply, and uses it to look up a map keyed by channelId. If
                            // there is no match, the result is "". Moving this line above the
                            // channelSn assignment would make it read the unset value.
                            this.subChannelAbility = subDeviceAbilityMap[channelSn].safety()
                            this.deviceId = it.deviceId.safety()
                            // A null or empty catalog defaults to "IPC". For example, "" becomes
                            // "IPC", while "NVR" is kept as is.
                            this.channelCatalog = it.channelCatalog.let { catalog ->
                                if (catalog.isNullOrEmpty()) {
                                    "IPC"
                                } else {
                                    it.channelCatalog
                                }
                            }
                            this.channelModel = it.channelModel.safety()
                            this.resolutions = it.resolutions.toString()
                            this.siteId = pageData.siteId.safety()
                            this.access = it.access.safety()
                            // Each channel gets the same mapped source as its parent device,
                            // because it is computed from the device's customerType, deviceStatus
                            // and devSource.
                            this.devSource = DeviceStatusCode.mappingSiteDeviceStatus(
                                pageData.customerType,
                                pageData.deviceStatus,
                                pageData.devSource
                            )
                        }
                        channelList.add(channel)
                    }
                }

                // deviceId is passed without the safety default, unlike most string fields.
                val device = CareDevice(pageData.deviceId, pageData.name.safety()).apply {
                    this.ability = pageData.ability.safety()
                    this.devIp = pageData.devIp.safety()
                    this.devMac = pageData.devMac.safety()
                    this.playToken = pageData.playToken.safety()
                    this.devSource = DeviceStatusCode.mappingSiteDeviceStatus(
                        pageData.customerType,
                        pageData.deviceStatus,
                        pageData.devSource
                    )
                    this.deviceStatus = pageData.deviceStatus
                    this.customerType = pageData.customerType
                    this.deviceCatalog = pageData.deviceCatalog.safety()
                    this.deviceSubCatalog = pageData.deviceSubCatalog.safety()
                    this.deviceModel = pageData.deviceModel.safety()
                    this.sid = pageData.sid.safety()
                    this.status = pageData.status
                    this.siteId = pageData.siteId.safety()
                    this.abnormalCode = pageData.abnormalCode.safety()
                    this.depositStartTime = pageData.depositStartTime
                    this.depositPeriod = pageData.depositPeriod
                    this.shareStartTime = pageData.shareStartTime
                    this.shareEndTime = pageData.shareEndTime
                    this.sharePeriod = pageData.sharePeriod
                    this.share2CEmail = pageData.share2CEmail.safety()
                    this.ownerTel = pageData.ownerTel.safety()
                    // productId is always blank for devices built here.
                    this.productId = ""
                    this.isRootIot = pageData.isRootIot
                    this.linkEnable = pageData.linkEnable
                    this.siteName = pageData.siteName
                    this.channels = channelList
                    this.streamPort = pageData.streamPort
                    this.platForm = pageData.platForm
                    this.timeZone = pageData.timeZoneDesc.safety()
                    this.beginSunTime = pageData.beginSunTime.safety()
                    this.beginWeekSunTime = pageData.beginWeekSunTime.safety()
                    this.endSunTime = pageData.endSunTime.safety()
                    this.endWeekSunTime = pageData.endWeekSunTime.safety()
                    this.sourceType = pageData.sourceType.safety()
                    // Play-token info is derived from the token, device id, play info and source
                    // type. The missing strings are passed as "".
                    this.playTokenInfo = NetworkAdapter.getInstance().covertPlayTokenInfo(pageData.playToken.safety(), pageData.deviceId, pageData.playInfo.safety(), pageData.sourceType)
                    this.siteName = pageData.siteName.safety()
                    this.version = pageData.version.safety()
                    this.areaIndex = pageData.areaIndex
                    this.sharingStatus = pageData.sharingStatus
                    this.ownerEmail = pageData.ownerEmail.safety()
                    this.canBeUpgrade = pageData.canBeUpgrade
                }
                deviceList.add(device)
            }

            // The whole list is handed over once, after every page entry has been mapped.
            DeviceInfoManager.updateDeviceList(deviceList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Maps null to "" so the setters never receive null strings.
 */
private fun String?.safety(): String = this ?: ""


private fun tryStopTalk() {
    audioTalker?.listener = null
    audioTalker?.stopSound()
    audioTalker?.stopSampleAudio()
    audioTalker?.stopTalk()
}
