/*
 * Holds one device's state. Only the id and name are constructor values, passed on to Item; every
 * other field is a var with a default, set after construction. Read-only properties derive online,
 * sleep, delivery and share or move rights from status, deviceStatus, customerType and devSource.
 * Equality and hashing look only at id and name.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.care.entitydefine.DecryptedCredential
import com.talberel.frame.autonet.mobilecommon2.bean.GetOpsSiteDevicePageResp.DataBean.PageDataBean.DeviceGuideImageListBean
import com.mm.android.care.common.entity.cloud.SiteEntity

/**
 * 设备信息实体类
 **/
data class CareDevice(private val _id: String, private val _name: String):Item(_id, _name) {
    var isExpanded = false

    /*自定义*/
    var partDic: PartDIc? = null
    var areaIndex = 0
    var staStatus = false
    var isAllSiteMode = false

    /*标准部分*/
    var status: Int = 0
    var deviceStatus: Int = 0
    var devIp: String = ""
    var devMac: String = ""
    var platForm = 0
    var customerType = 1
    var deviceCatalog: String = ""
    var deviceSubCatalog: String = ""
    var doorNum = 0
    var deviceModel: String = ""
    var sid: String = ""
    var siteId: String = ""
    var maxChannelNum: Int = 0
    var linkEnable: Boolean = false
    var streamPort: Int = 0
    var channels: List<ChannelInfo> = emptyList()
    var timeZone: String = ""
    var beginSunTime: String = ""
    var beginWeekSunTime: String = ""
    var endSunTime: String = ""
    var endWeekSunTime: String = ""
    var channelId: String = ""
    var channelName: String = ""
    var channelMac: String = ""
    var channelIp: String = ""
    var channelModel: String = ""
    var channelCatalog: String = ""
    var version: String = ""
    var wifiName: String = ""
    var wifiConfigMode: String = ""


    var deviceMacs: List<String> = emptyList()

    var playTokenInfo: DecryptedCredential? = null
    var supportSip = 0
    var playInfo: String = ""
    var tlsEnable : String = ""
    var ownerTel: String = ""
    var ownerAreaCode: String = ""

    /*站点信息*/
    var productId: String = ""
    var siteName: String = ""
    var ownerName: String = ""
    var share2CEmail: String = ""
    var ownerEmail: String =""

    /*设备来源类型*/
    var sourceType: String = ""

    /**
     * 设备布撤防状态
     */
    var defenceStatus: Int = -1

    /**
     * 设备动次数支持状态
     */
    var operationStatus: Int = -1


    var workMode: Int = 0

    var thirdAkTargetCompanyId: String = ""
    var thirdAkProductName: String = ""
    var thirdAkRemark: String = ""

    // 设备共享
    var devSource: Int = 0 // 设备属性
    var shareStartTime: Long = 0L
    var shareEndTime: Long = 0L
    var depositPeriod = 0
    var depositStartTime: Long = 0L

    var detectionStatus: Int = 0

    /**
     * 布防能力 权限信息
     */
    var siteSharePermissionVO: SiteSharePermissionVO? = null
    var devicePermissionVO:  DevicePermissionVO?= null

    /**
     * The set of accepted deviceStatus values depends on customerType. For example, deviceStatus 6
     * or 12 counts as delivered only when SiteEntity.isMaybeCompany(customerType) is true. Values
     * 5 and 7 count as delivered either way.
     */
    fun isDelivered() :Boolean {
        return if (SiteEntity.isMaybeCompany(customerType)) {
            return deviceStatus == 5 || deviceStatus == 6 || deviceStatus == 7 || deviceStatus == 12
        } else {
            return deviceStatus == 5 || deviceStatus == 7
        }
    }
    var sharingStatus : Int = 0 // 设备共享状态

    var hasArcPermission = 0
    var sharePeriod = 0

    /**
     * 部署检测相关字段
     */
    var isRootIot = 0
    var ability: String = ""

    /**
     * A status of 1 or 4 counts as online. Because 4 also makes isSleep true, a sleeping device is
     * reported online.
     */
    val isOnline :Boolean
        get() = status == 1 || isSleep

    val isSleep :Boolean
        get() = status == 4

    var canBeUpgrade = false // 标记可升级

    var playToken : String = ""

    var abnormalCode : String? = null


    var deviceGuideImageList: List<DeviceGuideImageListBean>? = null


    var isFromBridgeList: Boolean = false

    /**
     * 判断是否可以申请升级包
     */
    val canApplySecurity
        get() = devSource != 2

    /**
     * Only devSource 0 allows a move. With devSource 3, canShare and canApplySecurity are true but
     * canMoveSite is false.
     */
    val canMoveSite: Boolean
        get() = devSource == 0

    val canShare: Boolean
        get() = devSource == 0 || devSource == 3


    /**
     * Two instances with the same id and name are equal even when any of their var fields differ.
     * Code that uses sets or maps of devices therefore keeps only one of such entries.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CareDevice) return false
        val device = other as CareDevice?
        return if (_id != device!!._id) false else _name == device._name
    }

    /**
     * This combines the same two fields that equals compares, so equal devices get equal hashes.
     * For example, the result is 31 × id.hashCode() + name.hashCode().
     */
    override fun hashCode(): Int {
        var result = _id.hashCode()
        result = 31 * result + _name.hashCode()
        return result
    }
}
