/*
 * Converts cloud device and channel lists from the care entity types into the mobilecommon entity
 * types field by field, then writes the results through the per-user device and channel DAOs.
 * updateDmssDeviceAndChannelDb is the only public entry point. It transforms the whole list,
 * copies each side into a fresh ArrayList, looks up the username, and calls updateAll on DeviceDao
 * and then ChannelDao. The mappings copy values directly, except that the device password is
 * passed through AES encryption with the login password, the play token is not carried over, and
 * the TLS flag is turned into a string.
 */
package com.zalletia.frame.manager

import android.content.Context
import com.mm.android.care.ProviderManager
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao
import com.mm.android.mobilecommon.utils.LibUtil
import com.mm.android.sassmodule.PlayTokenDecrypt

/**
 * Description: 存储Dmss设备信息，提供方法转换共服务Care到Dmss的结构体
 */
object DmssDeviceInfoManager {

    /**
     * Maps devices and channels independently, element by element, appending the results to the
     * lists of a newly constructed target list. Sizes and order follow the input, and nothing
     * checks that a channel's device is present.
     */
    private fun transformToDmssDeviceAndChannelEntityList(careDeviceAndChannelEntityList: com.mm.android.care.common.entity.cloud.DeviceAndChannelEntityList):com.mm.android.mobilecommon.entity.cloud.DeviceAndChannelEntityList{
        val deviceAndChannelEntityList = com.mm.android.mobilecommon.entity.cloud.DeviceAndChannelEntityList()
        deviceAndChannelEntityList.deviceEntities.addAll(careDeviceAndChannelEntityList.deviceEntities.map { transformToDmssDeviceEntity(it) })
        deviceAndChannelEntityList.channelEntities.addAll(careDeviceAndChannelEntityList.channelEntities.map { transformToDmssChannelEntity(it) })
        return deviceAndChannelEntityList
    }

    private fun transformToDmssDeviceEntity(careDeviceEntity: com.mm.android.care.common.entity.cloud.DeviceEntity):com.mm.android.mobilecommon.entity.cloud.DeviceEntity{
        val deviceEntity = com.mm.android.mobilecommon.entity.cloud.DeviceEntity()
        deviceEntity.bindId = careDeviceEntity.bindId
        deviceEntity.ownerToken = careDeviceEntity.ownerToken
        // The play token is not copied from the care entity. The target gets an empty token and
        // the key currently held in PlayTokenDecrypt.mPlayTokenKey.
        deviceEntity.playToken = ""
        deviceEntity.playTokenKey = PlayTokenDecrypt.mPlayTokenKey
        deviceEntity.sourceType = careDeviceEntity.sourceType
        deviceEntity.paasToken = careDeviceEntity.paasToken
        deviceEntity.salt = careDeviceEntity.salt
        deviceEntity.streamInfoJson = careDeviceEntity.streamInfoJson
        deviceEntity.streamAddr = careDeviceEntity.streamAddr
        deviceEntity.shareState = careDeviceEntity.shareState
        deviceEntity.caps= careDeviceEntity.caps
        deviceEntity.isShared = careDeviceEntity.isShared
        deviceEntity.deviceStatus = careDeviceEntity.deviceStatus
        deviceEntity.deviceModel = careDeviceEntity.deviceModel
        deviceEntity.sn = careDeviceEntity.sn
        deviceEntity.deviceName = careDeviceEntity.deviceName
        deviceEntity.userName = careDeviceEntity.userName
        deviceEntity.hwid = careDeviceEntity.hwid
        deviceEntity.wifiConfigMode = careDeviceEntity.wifiConfigMode
        deviceEntity.sid = careDeviceEntity.sid
        // Falls back to deviceCatalog when catalog is null or empty. For example, catalog "" with
        // deviceCatalog "A" yields "A", while catalog "B" yields "B" whatever deviceCatalog holds.
        deviceEntity.catalog = if(careDeviceEntity.catalog.isNullOrEmpty()) careDeviceEntity.deviceCatalog else careDeviceEntity.catalog
        deviceEntity.canBeUpgrade = careDeviceEntity.canBeUpgrade
        deviceEntity.deviceVersion = careDeviceEntity.deviceVersion
        deviceEntity.deviceUpgradeVersion = careDeviceEntity.deviceUpgradeVersion
        deviceEntity.deviceModelImageJson = careDeviceEntity.deviceModelImageJson
        deviceEntity.devUpdateTime = careDeviceEntity.devUpdateTime
        deviceEntity.netType = careDeviceEntity.netType
        deviceEntity.simIntensity = careDeviceEntity.simIntensity
        deviceEntity.deviceSafeCode = careDeviceEntity.deviceSafeCode
        deviceEntity.batteryPercent = careDeviceEntity.batteryPercent
        deviceEntity.decodeAes256Token = careDeviceEntity.decodeAes256Token
        // The stored value is the output of LibUtil.aesEncrypt256, called with the account
        // provider's login password as the first argument and the care password as the second. It
        // is not the raw care password.
        deviceEntity.passWord = LibUtil.aesEncrypt256(ProviderManager.getAccountProvider().loginPassword,
            careDeviceEntity.passWord)
        deviceEntity.channelCount = careDeviceEntity.channelCount
        deviceEntity.channelAllCount = careDeviceEntity.channelAllCount
        deviceEntity.encryptMode = careDeviceEntity.encryptMode
        deviceEntity.capacity = careDeviceEntity.capacity
        deviceEntity.port = careDeviceEntity.port
        deviceEntity.alarmSunscription = careDeviceEntity.alarmSunscription
        deviceEntity.playbackType = careDeviceEntity.playbackType
        deviceEntity.previewType = careDeviceEntity.previewType
        deviceEntity.ability = careDeviceEntity.ability
        deviceEntity.trackFollowStatus = careDeviceEntity.trackFollowStatus
        deviceEntity.detectionStatus = careDeviceEntity.detectionStatus
        // The care flag is an integer, but the target takes a string. Only 1 becomes "true"; 0, 2
        // or any other value becomes "false".
        deviceEntity.setTlsEnable((careDeviceEntity.isTlsEnable == 1).toString())
        deviceEntity.channelNames = careDeviceEntity.channelNames
        deviceEntity.isOnline = careDeviceEntity.isOnline
        deviceEntity.devPlatform = careDeviceEntity.devPlatform
        deviceEntity.deviceType = careDeviceEntity.deviceType
        deviceEntity.multiPreviewChannelId = careDeviceEntity.multiPreviewChannelId
        deviceEntity.deposit = careDeviceEntity.deposit
        deviceEntity.receiveShare = careDeviceEntity.receiveShare
        deviceEntity.sendShareList = careDeviceEntity.sendShareList
        deviceEntity.shareEnable = careDeviceEntity.shareEnable
        return deviceEntity
    }

    /**
     * Copies only the listed channel fields. Any other field of the new ChannelEntity keeps
     * whatever its constructor sets.
     */
    private fun transformToDmssChannelEntity(careChannelEntity: com.mm.android.care.common.entity.cloud.ChannelEntity):com.mm.android.mobilecommon.entity.cloud.ChannelEntity{
        val channelEntity = com.mm.android.mobilecommon.entity.cloud.ChannelEntity()
        channelEntity.deviceSN = careChannelEntity.deviceSN
        channelEntity.num = careChannelEntity.num
        channelEntity.name = careChannelEntity.name
        channelEntity.onlineStatus = careChannelEntity.onlineStatus
        channelEntity.shareFunctions = careChannelEntity.shareFunctions
        channelEntity.ability = careChannelEntity.ability
        channelEntity.trackFollowStatus = careChannelEntity.trackFollowStatus
        channelEntity.detectionStatus = careChannelEntity.detectionStatus
        channelEntity.unitType = careChannelEntity.unitType
        channelEntity.resolutions = careChannelEntity.resolutions
        channelEntity.videoPlayStreamSize = careChannelEntity.videoPlayStreamSize
        channelEntity.shareFunctions = careChannelEntity.shareFunctions
        return channelEntity
    }

    /**
     * 更新dmss 的Device和Channel的sqlite
     */
    fun updateDmssDeviceAndChannelDb(context:Context, careDeviceAndChannelEntityList: com.mm.android.care.common.entity.cloud.DeviceAndChannelEntityList){
        // All mapping runs before any database write, so an exception while transforming, for
        // instance in password encryption, leaves both tables untouched.
        val deviceAndChannelEntityList = transformToDmssDeviceAndChannelEntityList(careDeviceAndChannelEntityList)
        val deviceEntities = ArrayList(deviceAndChannelEntityList.deviceEntities)
        val channelEntities = ArrayList(deviceAndChannelEntityList.channelEntities)
        // Both DAOs are obtained with this same username, so devices and channels are written
        // under one account.
        val userName = ProviderManager.getAccountCustomProvider().getUsername(3)
        DeviceDao.getInstance(context,userName).updateAll(deviceEntities)
        // Devices are written before channels. If this channel update throws, the device update
        // above has already been applied.
        ChannelDao.getInstance(context, userName).updateAll(channelEntities)
    }

}
