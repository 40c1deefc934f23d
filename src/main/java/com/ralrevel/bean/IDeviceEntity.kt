package com.ralrevel.bean

import com.ralrevel.common.AlarmArmStatus
import com.ralrevel.common.ArmStatus
import com.ralrevel.common.BatteryLevel
import com.ralrevel.common.DeviceStatus
import com.ralrevel.common.DeviceType
import com.ralrevel.common.DoorStatus
import com.ralrevel.common.LightType
import com.ralrevel.common.SignalLevel
import com.ralrevel.common.SignalType
import com.ralrevel.common.VTHArmStatus
import com.ralrevel.constant.DeviceModelImageType

/**
 * Every member except cloudStorageStatus has a default, so implementers override only what
 * applies; the defaults describe an owned cloud device with no groups, channels, battery or signal
 * data.
 */
interface IDeviceEntity: IDeviceUIStatus {

    // 设备是否属于指定分组
    fun belongGroup(groupId: String?): Boolean {
        // Null or empty groupId always gives false. With the default empty getGroupOrgs list the
        // result is always false, so implementers must override getGroupOrgs for grouping to work.
        return !groupId.isNullOrEmpty() && getGroupOrgs().count {
            it.isBelongGroupId(groupId)
        } > 0
    }

    //主机布撤防状态
    fun changeArmStatus(status: String){}

    //主机返回的撤防类型
    fun changeDisAlarmTypeStr(type: String){}

    //主机返回的防拆状态
    fun changeHubTamper(status: String){}

    //主机系统状态
    fun changeSystemStatus(status: String){}



    //可视门铃防布撤状态
    fun changeVTHDefenceStatus(defence: String){}


    // 报警设备布撤防状态
    fun changeAlarmDefenceStatus(defenceStatus: Int){}



    //云存储状态
    var cloudStorageStatus: Int?

    fun getFlowReChargeStatus(): Int?{
        return null
    }

    fun getLightLevel(): LightType? {
        return null
    }

    fun getOffTime(): String{
        return ""
    }

    fun setPrivacyStatus(status: String, channelId: String? = "", triggerTime: Long? = null){

    }

    fun setDeviceOnlineStatus(onlineStatus: Int){

    }

    fun setOfflineTime(offlineTime: String) {

    }

    /**
     * 电量相关的
     */
    fun getElectricity(): Int? = null
    fun isBatteryCharge(): Boolean = false
    fun getBatteryLevel(): BatteryLevel? = null

    fun hasBatteryManagementPermission(): Boolean = false


    fun isCloudStoragePackagePro() = false

    /**
     * 信号强度
     */
    fun getSignalStrength(): Int? = null
    /**
     * 信号强度
     */
    fun getSignalLevel(): SignalLevel? = null

    /**
     * 信号类型
     */
    fun getSignalType(): SignalType? = null


    fun hasPermission(): Boolean = false

    fun onlyCallingPermission(): Boolean = false
    //门禁状态获取
    fun getDoorStatusEnum(): DoorStatus = DoorStatus.NORMAL
    //布撤防状态
    fun getArmStatusEnum(): ArmStatus? = null

    //设备状态
    fun getDeviceStatusEnum(): DeviceStatus? = DeviceStatus.NORMAL

    //是否支持布撤防设置
    fun supportArmSetting(): Boolean = false

    fun isShareDevice(): Boolean = false

    /**
     * Defaults pair owner true with share false; keep the two consistent when overriding either.
     */
    fun isOwnerDevice(): Boolean = true

    fun isRemainingShow(): Boolean = false

    //是否双摄像头
    fun isDoubleCamera() : Boolean = false

    fun getGroupOrgs(): List<DeviceOrgEntity>{
        return mutableListOf()
    }

    //机箱是否被入侵
    fun isChassisIntruded(): Boolean = false

    /**
     * isOnline and isOffline are independent and both default to false, so an entity may report
     * neither state.
     */
    fun isOnline(): Boolean = false

    fun isOffline(): Boolean = false

    fun getIconUrl(): String {
        return ""
    }

    fun getIconUrl(type: DeviceModelImageType): String{
        return ""
    }

    fun getLogoColor() : String {
        return "";
    }

    fun getBatteryCharging(): Boolean {
        return false
    }

    //设备支持的能力
    fun getDeviceAbility(): String {
        return ""
    }

    fun isSolarControllerConnectStateOff(): Boolean = false
    fun isChannelEntity(): Boolean = false

    fun isSmartPass(): Boolean = false

    /**
     * Derived from fromCloud, which defaults to true, so this is false unless fromCloud is
     * overridden. Override fromCloud rather than this property.
     */
    fun isLocalDevice(): Boolean = !fromCloud()

    fun getSn() : String {
        return ""
    }

    fun getChannelId() : String {
        return ""
    }

    fun getChildRelateDevices(): List<String> {
        return arrayListOf()
    }

    //4G 相关
    fun is4GDevice(): Boolean = false
    fun isNewFishEye(): Boolean = false
    //支持4G 套餐
    fun support4G() = false

    fun isSupportScaleSwitch(): Boolean = false

    fun getChannels(): List<ChannelEntity> {
        return mutableListOf()
    }

    fun getRenteRex(): MutableList<IDeviceEntity> {
        return mutableListOf()
    }

    fun getDisAlarmTypeStr(): String = ""

    fun getCoBrandingEmail(): String  {
         return ""
     }

    fun getCoBrandingDesc(): String  {
        return ""
    }

    fun getCompanyLogo(): String  {
        return ""
    }

    fun getCompanyPhone(): String  {
        return ""
    }

    fun getCompanyAddress(): String  {
        return ""
    }
    fun getPTZChannelId() : String  {
        return ""
    }

    fun getCoBrandingName(): String  {
        return ""
    }

    // 隐私模式是否打开
    fun isPrivacyOpen(): Boolean = false

    fun hasPrivacyOperatePermission(): Boolean = true

    fun isSupportPrivacy(): Boolean = false

    // 默认使用 channelId 作为通知通道
    fun getNotifyChannelId(): String = getChannelId()


    fun getTrialPackage():String{
        return ""
    }
    // 设备模型名称
    fun getDeviceModelName() = ""

    fun getDeviceName() = ""

    // 设备端口号
    fun getDevicePort() = ""

    fun supportDeposit() : Boolean = false

    fun isSupportPTZLock() : Boolean = false

    fun fromCloud() : Boolean = true

    fun getDeviceType(): DeviceType = DeviceType.OTHER

    /**
     * With the default, an entity never reports the same content, even when compared with itself.
     */
    fun isSameContent(other: IDeviceEntity):Boolean{
        return false
    }

    fun getDeviceExtraDeviceFiledVO(): ExtraDeviceFiledVO?{
        return null
    }

    fun getVTHArmEnum(): VTHArmStatus? = null

    fun getAlarmArmStatus(): AlarmArmStatus?  = null

    fun supportCloudStorage() = false

}
