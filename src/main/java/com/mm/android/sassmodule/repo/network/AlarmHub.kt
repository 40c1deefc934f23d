/*
 * Models one alarm hub record, passing its id and name to Item and adding status, network, site
 * and third-party fields. The getters turn the numeric devSource and onlineStatus codes into
 * boolean checks. toCareDevice copies part of the record into a new CareDevice.
 */
package com.mm.android.sassmodule.repo.network

data class AlarmHub(
    private val _id: String,
    private val _name: String,
    val accessoryNum: Int,
    val abnormalAmount: Int,
    val roomNum: Int,
    val onlineStatus: Int,//1 在线 0 离线
    val siteId: String,
    val playToken: String,
    val playInfo: String,
    val deviceCatalog: String,
    val deviceModel: String,
    val defenceStatus: Int,
    val devSource: Int, // 0:自有设备、2：被交付设备
    val deviceStatus: Int,
    val deviceStatusOriginal: Int = 0,
    val devIp: String,
    val devMac: String,
    val siteName: String?,
    val encryptMode: Int?,
    val ability: String?,
    var sharingStatus: Int = 0,
    var canBeUpgrade: Boolean = false,
    val ownerEmail: String? = "",
    var partDic: PartDIc?,
    val areaIndex: Int,
    var operationStatus: Int = -1,
    val deviceStatusMarkType: Int = -1,
    var sourceType: String?,
    var wifiConfigMode: String?,
    var sid: String?,
    val customerType: Int = 1,
    var thirdAkProductName:String?,
    var thirdAkRemark:String?,
    var thirdAkTargetCompanyId:String?,
    var platForm: Int = 0,
) : Item(_id, _name){
    var isAllSiteMode: Boolean = false

    /**
     * Any devSource other than 2 allows security, so an unlisted value such as 1 also passes;
     * moving sites needs exactly 0.
     */
    val canApplySecurity: Boolean
        get() = devSource != 2
    val canMoveSite: Boolean
        get() = devSource == 0
    val isDelivered: Boolean
        get() = devSource == 2

    /**
     * Only 1 counts as online; 0 or any other value reads as offline.
     */
    fun isOnline(): Boolean {
        return onlineStatus == 1
    }

    /**
     * Only sharing, source, area, owner and play fields carry over, and a null ownerEmail is
     * replaced by an empty string.
     */
    fun toCareDevice(): CareDevice {
        val careDevice = CareDevice(id, name)
        careDevice.sharingStatus = sharingStatus
        careDevice.devSource = devSource
        careDevice.areaIndex = areaIndex
        careDevice.ownerEmail = ownerEmail ?: ""
        careDevice.playToken = playToken
        careDevice.playInfo = playInfo
        return careDevice
    }
}
