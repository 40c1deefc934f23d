/*
 * Null-tolerant helpers that answer capability questions about devices and read device and channel
 * records from the local database. Each database lookup opens a DAO keyed by the app context and
 * the account username from ProviderManager, so results depend on the current account.
 * supportNVRCascadeIPCAbility and supportPaasDevice(sn) build on those lookups, while the
 * extension checks only read fields already on the entity.
 */
package com.mm.android.mobilecommon.entity

import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.unifiedapimodule.ProviderManager

/**
 * 判断传入设备是否有传入能力
 * 如果传入设备是 null 或 传入能力是 null，则也返回 false
 */
fun DeviceEntity?.hasAbilityEx(ability : String?) : Boolean {
    // A null ability returns false before the device is read, and a null receiver also gives false
    // through the elvis.
    return if(ability == null){
        false
    }else{
        this?.hasAbility(ability) ?: false
    }
}

fun DeviceEntity?.isAlarm(): Boolean {
    // Only a deviceType of exactly 11 counts; a null receiver compares null with 11 and gives
    // false.
    return this?.deviceType == 11
}

fun DeviceEntity?.isDualEye(): Boolean {
    // Substring test, so "MultiFlag" anywhere in the ability string counts; a null device or
    // ability gives false.
    return this?.ability?.contains("MultiFlag") ?: false
}

/**
 * 两者同为 paas 设备或同为非 paas 设备时返回 true，任一为 null 时返回 false
 */
fun isPaasOrNotPaasDevice(nvrDevice: DeviceEntity?, ipcDevice: DeviceEntity?): Boolean {
    if(nvrDevice == null ){
        return false
    }
    if(ipcDevice == null){
        return false
    }
    // Amounts to the two isPaasDevice flags being equal: true/true or false/false give true, mixed
    // gives false.
    return (nvrDevice.isPaasDevice && ipcDevice.isPaasDevice) || (!nvrDevice.isPaasDevice && !ipcDevice.isPaasDevice)
}

/**
 * 释义
 * 如果 device 不是 nvr 直接返回 false
 *
 * 在能查到 channel 对象的情况，则返回 channel 是否有 ability 能力字段
 * 如果没有查询到 channel 对象，则都返回 false
 */
fun supportNVRCascadeIPCAbility(device: Device?, channelNum: Int, ability: String): Boolean {
    var hasAbility = false
    if (device != null && device.cloudDevice?.isNVRDevice == true) {
        // A channel number of -1 skips the lookup, so the result stays false.
        if (channelNum != -1) {
            val channel = getChannelEntityBySnFromDB(
                device.cloudDevice.sn, channelNum
            )
            // A missing channel row leaves hasAbility at false.
            channel?.apply {
                hasAbility = this.hasAbility(ability)
            }
            LogUtil.i(
                "blue",
                "supportNVRCascadeIPCAbility channelNum = " + channelNum + ", ability = " + ability + ", hasAbility = " + hasAbility
            )
        }
    }
    return hasAbility
}

fun getDeviceEntityBySnFromDB(sn: String?) : DeviceEntity?{
    // The result is whatever getDeviceBySN returns for this account, possibly null.
    return DeviceDao.getInstance(ProviderManager.getAppProvider().appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(sn)
}

fun getChannelEntityBySnFromDB(deviceSn : String?, channelNum: Int) : ChannelEntity? {
    return ChannelDao.getInstance(ProviderManager.getAppProvider().appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(deviceSn, channelNum)
}

/**
 * 获取某个设备的全部通道
 */
fun getChannelEntityListBySnFromDB(deviceSn : String?) : List<ChannelEntity>{
    val dao = ChannelDao.getInstance(ProviderManager.getAppProvider().appContext, ProviderManager.getAccountCustomProvider().getUsername(3))
    val list = ArrayList<ChannelEntity>()
    // A null DAO result leaves the fresh list empty, so callers never get null.
    dao.getChannelListBySN(deviceSn)?.let { channelList ->
        list.addAll(channelList)
    }
    return list
}

fun com.ralrevel.bean.DeviceEntity.transferDMSSDeviceEntity(): DeviceEntity {
    val deviceEntity = DeviceEntity()
    // Only card id, sn and name are copied; a missing bluetooth card maps to id 0, and other
    // fields keep DeviceEntity defaults.
    deviceEntity.bluetoothCardId = this.bluetoothCard?.cardId ?: 0
    deviceEntity.sn= this.deviceId
    deviceEntity.deviceName= this.name
    return deviceEntity
}

fun supportPaasDevice(sn: String?): Boolean {
    val device = getDeviceEntityBySnFromDB(sn)
    // A device not found in the database gives false.
    return device?.isPaasDevice ?: false
}

fun DeviceEntity?.supportPaasDevice(): Boolean {
    return this?.isPaasDevice ?: false
}

fun Device?.supportPaasDevice(): Boolean {
    // A null Device or null cloudDevice gives false.
    return this?.cloudDevice?.isPaasDevice ?: false
}
