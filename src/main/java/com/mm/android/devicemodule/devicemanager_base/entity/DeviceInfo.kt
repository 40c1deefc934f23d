package com.mm.android.devicemodule.devicemanager_base.entity

import androidx.annotation.Keep

/**
 * A device as the device pages receive it in JSON ("deviceInfo"): its identity, login and play
 * data, online and maintenance state, room mode code, account and the part images (partDic). The
 * field names are the JSON keys.
 */
@Keep
data class DeviceInfo(
    val deviceId: String?,
    val deviceName: String?,
    val ability: String,
    val connectMode: Int,
    val deviceModel: String?,
    val deviceCatalog: String?,
    val fullModel: String,
    val deviceUser: String,
    val password: String,
    val mcs: String,
    val isOnline: Int,
    val statusInfo: String,
    val softwareSupportType: Int,
    val supportMobileRealPlay: Boolean,
    val meanUp: Int,
    val meanDown: Int,
    val rxPackets: Int,
    val txPackets: Int,
    val deviceClass: Int,
    val userName: String,
    val deviceDefaultPwd: String,
    val devicePlayInfo: String,
    val roomType: Int,
    val bindedWifis: List<String>?,
    val province: String,
    val cityId: Int,
    val countyId: Int,
    val city: String,
    val deviceAccountId: String,
    val deviceStatus: Int,
    val isShared: Boolean,
    val cloudCaps: String?,
    val partDic: ArcPartDic?
)
