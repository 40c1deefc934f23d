/*
 * Converts SMB device and channel beans into the DMSS device, device-entity and channel types,
 * filling gaps from the local DMSS database when asked. transformSMBDevice is the entry point.
 * Cloud devices go through transformToDMSSDeviceEntity, which maps each channel with
 * transformToDMSSChannelEntity, and then become a Device whose channels come from the local
 * channel table. Other devices are copied field by field, and their channels are built with
 * transformToLocalDMSSChannel. The needResetSqlId flag decides whether stored rows are read to
 * keep database ids and local-only fields; the class holds no state, and DAOs are opened per call
 * for the current account.
 */
package com.mm.android.mobilecommon.utils

import android.text.TextUtils
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao
import com.mm.android.mobilecommon.dmss.gson.Gsoner
import com.mm.android.mobilecommon.entity.changeDeviceTypeToDMSS
import com.mm.android.mobilecommon.entity.getOriginDMSSDevType
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity
import com.mm.android.mobilecommon.entity.db.Channel
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.mm.db.AlarmBoxDevice
import com.mm.android.unifiedapimodule.ProviderManager
import com.mm.easy4IpApi.Easy4IpComponentApi
import com.fendarel.RouterProviders
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.getParenDevice
import com.ralrevel.common.VTHArmStatus
import com.galtedex.core.utils.GsonUtils
import kotlin.LazyThreadSafetyMode

/**
 * smb和dmss数据转换
 */
class DataBridgeUtil {
    companion object {
        /**
         * Created once, on first read, under a lock; every caller shares that instance, which
         * holds no fields.
         */
        val getInstance: DataBridgeUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DataBridgeUtil() }
    }

    /**
     * Linear scan of the provider's arc device list; returns the first device whose deviceId
     * equals the argument, or null when none matches or the list is empty.
     */
    fun findSMBArcDeviceByDeviceId(deviceId: String): IDeviceEntity? {
        RouterProviders.factory.deviceProvider().arcDevices.forEach {
            if (it.deviceId == deviceId) {
                return it
            }
        }
        return null
    }


    /**
     * Same first-match scan as findSMBArcDeviceByDeviceId, but over the provider's full device
     * list.
     */
    fun findSMBDeviceByDeviceId(deviceId: String): IDeviceEntity? {
        RouterProviders.factory.deviceProvider().allDevices.forEach {
            if (it.deviceId == deviceId) {
                return it
            }
        }
        return null
    }

    /**
     * needResetSqlId defaults to true here, so a cloud device's entity picks up the stored
     * database id and local-only fields before it becomes a Device.
     */
    fun transformSMBDevice(smbDevice: DeviceEntity, needResetSqlId: Boolean = true): Device {
        return if (smbDevice.isFromCloud) {
            val dmssDeviceEntity = transformToDMSSDeviceEntity(smbDevice, needResetSqlId)
            // Opened for the current account's username, so the channel rows read below belong to
            // that account.
            val channelDao = ChannelDao.getInstance(ProviderManager.getAppProvider().appContext, ProviderManager.getAccountCustomProvider().getUsername(3))
            val dmssDevice = dmssDeviceEntity.toDevice()
            // When the table has no list for this serial number (null), the channel list stays as
            // toDevice() produced it.
            channelDao.getChannelListBySN(smbDevice.deviceId)?.let { channels ->
                dmssDevice.channelList = channels.map { it.toChannel() }
            }
            dmssDevice.sdCardError = smbDevice.showSDCardRedPoint()
            dmssDevice.newAddESF = smbDevice.newAddESF
            return dmssDevice
        } else {
            // Device types 20006 and 20007 get the AlarmBoxDevice subtype; all others get a plain
            // Device.
            val dmssDevice: Device = if (smbDevice.devType == 20006 || smbDevice.devType == 20007) {
                AlarmBoxDevice()
            } else {
                Device()
            }
            smbDevice.deviceEntityEx?.let {
                // A negative dId leaves the Device's default id in place. The id must be set
                // before the channel mapping below, which stamps it into every channel.
                if (it.dId >= 0) {
                    dmssDevice.id = it.dId
                }
                dmssDevice.passWord = it.pwd
                dmssDevice.userName = it.userName
                dmssDevice.canBeUpdate = it.canBeUpdate
            }
            dmssDevice.ip = smbDevice.deviceId
            dmssDevice.port = smbDevice.devPort
            dmssDevice.deviceName = smbDevice.name
            dmssDevice.channelCount = smbDevice.channelNum
            // Falls back to addDeviceType when deviceEntityEx, or its deviceType, is null.
            dmssDevice.deviceType = smbDevice.deviceEntityEx?.deviceType ?: smbDevice.addDeviceType
            dmssDevice.type = smbDevice.changeDeviceTypeToDMSS()
            dmssDevice.isFromCloud = smbDevice.isFromCloud
            dmssDevice.sort = smbDevice.sort
            dmssDevice.isTopDevice = smbDevice.isTopDevice
            dmssDevice.videoPlayStreamSize = smbDevice.videoPlayStreamSize
            // A missing deviceStatus yields empty text here and status 0 on the next line, while
            // sendShareList below stays null.
            dmssDevice.deposit = smbDevice.deviceStatus?.deposit ?: ""
            dmssDevice.maintenanceStatus = smbDevice.deviceStatus?.status ?: 0
            dmssDevice.receiveShare = smbDevice.deviceStatus?.receiveShare?.sharePerson ?: ""
            dmssDevice.sendShareList = smbDevice.deviceStatus?.sendShare?.map { it.sharePerson }
            dmssDevice.channelList = smbDevice.deviceChannels.map {
                transformToLocalDMSSChannel(it, dmssDevice.id)
            }
            dmssDevice.newAddESF = smbDevice.newAddESF
            return dmssDevice
        }
    }

    /**
     * 转换dmss的通道
     */
    fun transformToDMSSChannelEntity(smbChannel: com.ralrevel.bean.ChannelEntity, needResetSqlId: Boolean = false, shareFunctions: String? = null): com.mm.android.mobilecommon.entity.cloud.ChannelEntity {
        val dmssChannel = com.mm.android.mobilecommon.entity.cloud.ChannelEntity()
        dmssChannel.id = smbChannel.sqlId
        dmssChannel.deviceSN = smbChannel.parentDeviceId
        // Only a non-empty, digits-only id becomes the number. For example, "12" gives 12, while
        // "A3" or null gives -1. A digit string too long for Int also gives -1, through
        // toIntOrNull.
        dmssChannel.num = if (!smbChannel.id.isNullOrEmpty() && TextUtils.isDigitsOnly(smbChannel.id)) {
            smbChannel.id?.toIntOrNull() ?: -1
        } else {
            -1
        }
        dmssChannel.name = smbChannel.channelName
        dmssChannel.cloudState = smbChannel.cloudStorageFlag
        dmssChannel.onlineStatus = transformSMBChannelOnlineStatusToDMSS(smbChannel)
        dmssChannel.ability = smbChannel.channelAbility
        dmssChannel.trackFollowStatus = smbChannel.trackFollowStatus
        // A unitType that is null or not numeric becomes 0.
        dmssChannel.unitType = smbChannel.unitType?.toIntOrNull() ?: 0
        dmssChannel.detectionStatus = smbChannel.detectionStatus
        dmssChannel.electronMultiplierStatus = smbChannel.electronMultiplierStatus
        dmssChannel.connectMode = smbChannel.connectMode
        dmssChannel.cameraStatus = smbChannel.cameraStatus
        // Stored as a JSON string, as is audioNoiseReduction below.
        dmssChannel.resolutions = GsonUtils.instance.toJson3(smbChannel.resolutions)
        // A non-empty shareFunctions argument wins; otherwise the parent device's received share
        // permission is used, which may itself be null.
        dmssChannel.shareFunctions =
                if (shareFunctions.isNullOrEmpty()) {
                    smbChannel.getParenDevice()?.deviceStatus?.receiveShare?.sharePermission
                } else {
                    shareFunctions
                }
        dmssChannel.lastStatusTimestamp = smbChannel.lastStatusTimestamp
        dmssChannel.access = smbChannel.access
        dmssChannel.audioNoiseReduction = GsonUtils.instance.toJson3(smbChannel.audioNoiseReduction)
        dmssChannel.channelShareFunctions = smbChannel.deviceChannelShareFrom?.sharePermission
        // With needResetSqlId, the stored channel with the same serial number and channelId (0
        // when not numeric) supplies stream, alarm and service fields that the SMB bean does not
        // carry. With no stored row, those fields keep their defaults.
        if (needResetSqlId) {
            val channelEntity: ChannelEntity? = ChannelDao.getInstance(ProviderManager.getAppProvider().appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(dmssChannel.deviceSN, smbChannel.channelId.toIntOrNull() ?: 0)
            channelEntity?.let {
                dmssChannel.previewStream = it.previewStream
                dmssChannel.playbackStream = it.playbackStream
                dmssChannel.alarmTypes = it.alarmTypes
                dmssChannel.videoService = it.videoService
                dmssChannel.isSubCamera = it.isSubCamera
            }
        }
        return dmssChannel
    }

    /**
     * 转换DMSS的设备Entity
     */
    fun transformToDMSSDeviceEntity(smbDevice: DeviceEntity, needResetSqlId: Boolean = false): com.mm.android.mobilecommon.entity.cloud.DeviceEntity {
        val dmssDevice = com.mm.android.mobilecommon.entity.cloud.DeviceEntity()
        dmssDevice.wifiTransferMode = smbDevice.wifiTransferMode
        // Overridden to 23 in the bluetooth-card branch below.
        dmssDevice.deviceType = smbDevice.getOriginDMSSDevType()
        dmssDevice.smbDevType = smbDevice.devType
        dmssDevice.smbSubType = smbDevice.devSubType
        dmssDevice.sdNeedInit = smbDevice.sdNeedInit
        // A device with a non-empty bluetooth card number is treated as a card. Its sn joins the
        // number and the card id, so cardNo "A1" with cardId 7 gives "A1_7". Its type is forced to
        // 23 and it is marked online. It returns early, with no channels and no database lookup.
        if (!smbDevice.bluetoothCard?.cardNo.isNullOrEmpty()) {
            dmssDevice.sn = "${smbDevice.bluetoothCard!!.cardNo}_${smbDevice.bluetoothCard!!.cardId}"
            val loginPassword = ProviderManager.getAccountProvider().loginPassword
            dmssDevice.decodeAes256Token = loginPassword
            // The password is computed by transformPassword from the account login password, not
            // taken from the SMB bean.
            dmssDevice.passWord = Easy4IpComponentApi.getInstance().transformPassword(loginPassword, "<DEFAULT_DEVICE_PASSWORD>")
            dmssDevice.deviceName = smbDevice.bluetoothCard!!.cardName
            dmssDevice.deviceType = 23
            dmssDevice.bluetoothCardId = smbDevice.bluetoothCard!!.cardId
            dmssDevice.setIsOnline("true")
            return dmssDevice
        } else {
            // With needResetSqlId, the stored row for this serial number supplies the database id
            // and local-only fields such as area, time zone, site, room and services. realSN is
            // set only when such a row exists.
            if (needResetSqlId) {
                val dmssDeviceEntity = DeviceDao.getInstance(ProviderManager.getAppProvider().appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(smbDevice.deviceId)
                dmssDeviceEntity?.let {
                    dmssDevice.id = it.id
                    dmssDevice.areaIndex = it.areaIndex
                    dmssDevice.timeZone = it.timeZone
                    dmssDevice.areaIndexString = it.areaIndexString
                    dmssDevice.beginSunTime = it.beginSunTime
                    dmssDevice.endSumTime = it.endSumTime
                    dmssDevice.cloudFreePwd = it.cloudFreePwd
                    dmssDevice.roomId = it.roomId
                    dmssDevice.siteId = it.siteId
                    dmssDevice.siteName = it.siteName
                    dmssDevice.serviceAvailable = it.serviceAvailable
                    dmssDevice.vtoService = it.vtoService
                    dmssDevice.cellWindowMode = it.cellWindowMode
                    dmssDevice.setIsForcedUpgrade(it.isForcedUpgrade)
                    dmssDevice.realSN = smbDevice.deviceId
                }
            }
            // id达到1000000时去掉该偏移
            val dId: Int = smbDevice.deviceEntityEx?.let { if (it.dId < 1000000) it.dId else it.dId - 1000000 }
                    ?: dmssDevice.id
            dmssDevice.sn = smbDevice.deviceId
            // Overwrites the stored id whenever deviceEntityEx is present.
            dmssDevice.id = dId
            dmssDevice.port = smbDevice.devPort
            dmssDevice.userName = smbDevice.dmssUserName
            dmssDevice.passWord = smbDevice.dmssPasssword
            dmssDevice.deviceName = smbDevice.name
            dmssDevice.previewType = 3
            dmssDevice.playbackType = 2
            dmssDevice.videoPlayStreamSize = smbDevice.videoPlayStreamSize
            // channelCount counts the channels actually received, while channelAllCount below
            // takes maxChannelNum.
            dmssDevice.channelCount = smbDevice.deviceChannels.size
            dmssDevice.capacity = smbDevice.ability
            dmssDevice.alarmSunscription = "true"
            // Owner devices get 0 and all others get 1; shareEnable below follows the same rule.
            dmssDevice.isShared = if (smbDevice.isOwnerDevice) 0 else 1
            // Status 0 maps to "false" and any other value to "true"; a status of 4 also sets
            // deviceStatus to "sleep" below.
            dmssDevice.isOnline = transformSMBDeviceOnlineStatusToDMSS(smbDevice.onlineStatus)
            dmssDevice.devPlatform = smbDevice.platForm
            dmssDevice.setAbility(smbDevice.ability)
            dmssDevice.rtspPort = smbDevice.streamPort
            dmssDevice.encryptMode = smbDevice.encryptMode
            dmssDevice.allDefence = smbDevice.allDefence
            dmssDevice.decodeAes256Token = ProviderManager.getAccountProvider().loginPassword
            dmssDevice.deviceModel = smbDevice.deviceModel
            dmssDevice.caps = GsonUtils.instance.toJson3(smbDevice.deviceCaps)
            dmssDevice.channelAllCount = smbDevice.maxChannelNum
            dmssDevice.deposit = smbDevice.deviceStatus?.deposit
            dmssDevice.b2cShare = smbDevice.deviceStatus?.b2cShare
            dmssDevice.maintenanceStatus = smbDevice.deviceStatus?.status ?: 0
            dmssDevice.setAppVersion(smbDevice.appVersion)
            dmssDevice.deviceStatus = if (smbDevice.onlineStatus == 4) "sleep" else ""
            dmssDevice.trackFollowStatus = smbDevice.trackFollowStatus
            dmssDevice.tlsEnable = smbDevice.tlsEnable
            dmssDevice.bluetoothCardId = smbDevice.bluetoothCard?.cardId ?: 0
            dmssDevice.hwid = smbDevice.hwId
            dmssDevice.catalog = smbDevice.deviceCatalog
            dmssDevice.canBeUpgrade = smbDevice.canBeUpgrade
            dmssDevice.setDeviceVersion(smbDevice.version)
            dmssDevice.deviceUpgradeVersion = smbDevice.lastVersion
            dmssDevice.deviceModelImageJson = Gsoner.getInstance().toJson(smbDevice.deviceModelImages)
            dmssDevice.devUpdateTime = smbDevice.lastStatusTimestamp
            dmssDevice.netType = smbDevice.netType
            dmssDevice.simIntensity = smbDevice.simIntensity
            dmssDevice.depositSupport = smbDevice.supportAsyncCheck
            dmssDevice.streamAddr = smbDevice.streamAddr
            dmssDevice.streamInfoJson = smbDevice.streamInfoJson
            dmssDevice.sourceType = smbDevice.sourceType
            dmssDevice.paasToken = smbDevice.paasToken
            dmssDevice.p2pPort = smbDevice.p2pPort
            dmssDevice.salt = smbDevice.salt
            dmssDevice.defenceStatus = smbDevice.armStatus
            dmssDevice.deviceSafeCode = smbDevice.safeCode
            // vthAllDefence is 1 only for the DISARM state and 0 for every other state.
            dmssDevice.vthAllDefence = if (smbDevice.getVTHArmEnum() == VTHArmStatus.DISARM) 1 else 0
            dmssDevice.detectionStatus = smbDevice.detectionStatus
            dmssDevice.alarmDefenceStatus = smbDevice.alarmDefenceStatus
            dmssDevice.shareEnable = if (smbDevice.isOwnerDevice) 0 else 1
            dmssDevice.ownerToken = smbDevice.deviceStatus?.receiveShare?.ownerToken
            dmssDevice.setIsVdpShare(smbDevice.isVdpShare?.toString()?:"")
            dmssDevice.shareType = smbDevice.shareType?:""
            dmssDevice.sharePermission = smbDevice.deviceStatus?.receiveShare?.sharePermission ?: ""
            dmssDevice.playToken = smbDevice.playToken
            dmssDevice.playInfo = smbDevice.playInfo
            // SMB的布撤防状态比DMSS的房间模式大1
            dmssDevice.roomMode = smbDevice.alarmDefenceStatus - 1
            dmssDevice.signalIntensity = smbDevice.signalIntensity
            dmssDevice.hubTamper = smbDevice.hubTamper
            dmssDevice.electric = smbDevice.electric
            // Each channel is given the device's received share permission as shareFunctions; when
            // that is null or empty, the channel reads it from its parent device instead.
            // needResetSqlId is passed on, so channel rows are also read from the database.
            dmssDevice.channelEntityList = smbDevice.deviceChannels.map {
                transformToDMSSChannelEntity(it, needResetSqlId, smbDevice.deviceStatus?.receiveShare?.sharePermission)
            }
            // Relation lists are stored as JSON strings.
            dmssDevice.setChildRelateDeviceList(GsonUtils.instance.toJson3(smbDevice.childRelateDeviceList))
            dmssDevice.setParentRelateDeviceList(GsonUtils.instance.toJson3(smbDevice.parentRelateDeviceList))
            dmssDevice.setBatteryPowerType(smbDevice.batteryPowerType)
            dmssDevice.setNewAddESF(smbDevice.newAddESF)
            dmssDevice.setDeviceSubCatalog(smbDevice.deviceSubCatalog ?: "")
            return dmssDevice
        }
    }

    /**
     * 替换为本地表使用的数据结构
     */
    fun transformToLocalDMSSChannel(smbChannel: com.ralrevel.bean.ChannelEntity, did: Int): Channel {
        // Builds the local table row rather than the cloud entity: the row id comes from sqlId,
        // and the owning device id is supplied by the caller.
        val channel = Channel()
        channel.id = smbChannel.sqlId
        channel.setdId(did)
        // A non-empty, digits-only id becomes the number, so "3" gives 3; a null, empty or
        // non-digit id gives -1.
        channel.num = if (!smbChannel.id.isNullOrEmpty() && TextUtils.isDigitsOnly(smbChannel.id)) {
            smbChannel.id!!.toInt()
        } else {
            -1
        }
        channel.name = smbChannel.channelName
        channel.previewNo = smbChannel.previewNo
        channel.setVideoPlayStreamSize(smbChannel.videoPlayStreamSize)
        channel.setShortAddr(smbChannel.shortAddr)
        return channel
    }
}

/**
 * The DMSS channel status of an SMB channel: 1 online, 0 offline (the channel, or its device, is
 * offline).
 */
fun transformSMBChannelOnlineStatusToDMSS(smbChannel: com.ralrevel.bean.ChannelEntity): Int {
    return if (smbChannel.isOffline()) 0 else 1
}

/**
 * The DMSS device isOnline text of an SMB device status: "false" for 0 (offline), else "true"
 * (a sleeping device, 4, is online; its deviceStatus says "sleep").
 */
fun transformSMBDeviceOnlineStatusToDMSS(onlineStatus: Int): String {
    return if (onlineStatus == 0) "false" else "true"
}
