/*
 * Holds one device record as an immutable-by-default data class that combines identity, network,
 * sharing, deposit and playback fields with optional permission, channel and guide-image data. Two
 * computed properties derive the online and sleep states from the status code, and isOnline builds
 * on isSleep.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.care.entitydefine.DecryptedCredential
import com.talberel.frame.autonet.mobilecommon2.bean.GetOpsSiteDevicePageResp

/**
 * Parameters with defaults are followed by ones without, so callers omitting defaults must pass
 * the later ones by name. The var fields can change after construction, and because equals and
 * hashCode include them, mutating an instance held in a hash-based collection changes its hash.
 */
data class DeviceInfo(
    val deviceId: String,
    val deviceName: String,
    val ability: String,
    val devSource: Int,
    val deviceStatus: Int,
    val customerType: Int,
    val deviceModel: String,
    val deviceCatalog: String,
    val deviceSubCatalog: String,
    val siteId: String,
    val ownerName: String,
    val devIp: String,
    val devMac: String,
    val status: Int,
    val productId: String,
    val isRootIot: Int,
    val linkEnable: Boolean,
    val depositStartTime: Long,
    val depositPeriod: Int,
    val shareStartTime: Long,
    val shareEndTime: Long,
    val sharePeriod: Int,
    val devUsername: String,
    val devPassword: String,
    val devPort: Int,
    val playToken: String,
    val defenceStatus: Int,
    val playTokenInfo: DecryptedCredential?,
    var channels: List<ChannelInfo>?,
    val siteName: String?,
    val streamPort: Int,
    val platForm: Int,
    val sourceType: String?,
    val playInfo: String?,
    val timeZoneDesc: String = "",
    val beginSunTime: String = "",
    val beginWeekSunTime: String = "",
    val endSunTime: String = "",
    val endWeekSunTime: String = "",
    val staStatus: Boolean = false,
    val version: String = "",
    val areaIndex: Int = 0,
    val wifiName: String = "",
    val devicePermissionVO: DevicePermissionVO? = null,
    val siteSharePermissionVO: SiteSharePermissionVO? = null,
    val ownerEmail: String? = "",
    val doorNum: Int = 0,
    val canBeUpgrade: Boolean = false,
    val maxChannelNum: Int = 0,
    val tlsEnable: String = "",
    val isNvrChannel: Boolean = false,
    var partDic: PartDIc?,
    val sharingStatus: Int,
    val channelSn: String,
    val name: String,
    val detectionStatus: Int,
    val deviceGuideImageList: List<GetOpsSiteDevicePageResp.DataBean.PageDataBean.DeviceGuideImageListBean>?,
    val supportSip: Int,
    var wifiConfigMode: String?,
    var sid: String?,
    var thirdAkProductName: String?, // 第三方产品名称
    var thirdAkRemark: String?, // 第三方产品备注
    var thirdAkTargetCompanyId: String?
) {

    // Computed on each read and not a constructor field, so equals and copy ignore it; status 1 or
    // 4 gives true, while status 2 gives false.
    val isOnline: Boolean
        get() = status == 1 || isSleep

    // Only status 4 counts as sleeping, and such a device is still reported online.
    val isSleep: Boolean
        get() = status == 4

}
