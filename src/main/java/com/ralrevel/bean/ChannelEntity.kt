/*
 * Models a channel that belongs to a parent device and answers the device list's questions about
 * it: its type, status, abilities, switches and grid position. Many answers go through
 * getParenDevice, which scans the device service's full device list on each call, so results
 * follow that list and fall back to defaults when no parent matches. setPrivacyStatus,
 * setOfflineTime and setDeviceOnlineStatus raise the inherited change flag, and isSameContent
 * reads and clears it. Parceling writes fields in a fixed order that CREATOR reads back
 * positionally, and compareTo sorts zero channels first.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import app.constants.AccessSourceHolder
import app.constants.ProtocolCodes
import app.router.bridge.getProjectConfig
import com.ralrevel.common.ArmStatus
import com.ralrevel.common.ChannelOfflineErrorCode
import com.ralrevel.common.DeviceStatus
import com.ralrevel.common.DeviceType
import com.ralrevel.common.DoorStatus
import com.ralrevel.utils.BooleanStore
import com.galtedex.core.utils.AbilityUtils
import com.galtedex.core.utils.DateFormatUtils
import com.galtedex.core.utils.formatDayMonthTimeMillis
import build.BuildFlags
import com.fendarel.RouterProviders

/**
 * Not a data class and defines no equals here, so list lookups such as indexOf in the layout
 * extensions below rely on the inherited equals.
 */
@Keep
open class ChannelEntity(
    var deviceId: String? = null,
    var parentDeviceId: String? = null,
    var devPort: String? = null,
    var parentDeviceType: DeviceType = DeviceType.NVR,
    var id: String? = null,
    var channelName: String? = null,
    var channelSn: String? = null,
    var channelGuideImageVO : channelGuideImageEntity? = null,
    var channelModel: String? = null,
    var unitType: String? = null,
    var channelPicUrl: String? = null,
    var channelType: Int = 0,
    var connectMode: String? = "",
    var channelIp: String? = "",
    var channelMac: String? = null,//Mac地址
    var version: String? = null,
    var enable: Int = 0,
    var accessLimit: Int = 0,
    var onlineStatus: Int = 0,
    var offlineErrorCode: String? = null,
    var channelAbility: String? = null,
    var lastStatusTimestamp: String? = null,
    var cameraStatus: String? = null,
    var armStatus: String? = null,
    var doorStatus: String? = null,
    var cloudStorageFlag: Int = 0,
    var deviceChannelShareFrom: DeviceShareEntity? = null,
    var deviceChannelShareList: List<DeviceShareEntity> = arrayListOf(),
    var deviceChannelShareSize: Int? = null,
    var resolutions: List<ResolutionEntity> = ArrayList(),
    var orgs: MutableList<DeviceOrgEntity> = arrayListOf(), // 所属分组
    var playInfo: String? = null,
    var deviceWorkStatus: Int = 0, // 通道是否正常，0 正常，1 异常
    var shareStatus: String = "", // 通道分享状态
    var accessSource : Int = 0 ,// 设备接入类型
    var streamType : Int = 0 ,// 可以设置的流类型
    var sqlId : Int =0, // 数据库的id
    var nvrStreamManualSet:Int = 0,
    var previewNo : Int = -1, // 预览窗口位置
    var videoPlayStreamSize: Int = 0,// 播放时可以传入的参数
    var shortAddr : Int =0 ,// 短地址

    var trackFollowStatus : String? = null,
    var detectionStatus : Int = 0,
    var detectionRuleStatus : String? = "",
    var electronMultiplierStatus: Int = 0, //电子倍数

    var isFromCloud: Boolean = true,

    var channelMessageSwitch: String? = null, // 通道消息告警开关
    var channelMsgPushSwitch : String?  = null,// 通道的通知开关，使用它来判断通道的通知是否开启
    var ptzStepLevel : String?  = null,

    var aiAnalysisStatus : Int = 0,
    var access: String? = null, // 接入方式

    var devAbility: String? = null,
    var audioNoiseReduction : AudioNoiseReductionEntity? = null,// 语音降噪开关
    var ptzOneClickLock: String? = null,// 通道一键上锁

    var newFishEyeMode :Int = 0, // 新鱼眼模式

    //云存储状态
    override var cloudStorageStatus : Int? = null

) : DeviceUIStatus(), IChannelEntity, IDeviceEntity, Parcelable, Comparable<ChannelEntity> {

    companion object {
        /**
         * Mutable and shared by all instances. Reassigning it changes which channels
         * isCloudZeroChannel treats as zero channels, and with that the compareTo order and
         * showHomeMoreIcon.
         */
        var ZERO_CHANNEL_UNIT_TYPE: String = "17"

        @JvmField
        val CREATOR: Parcelable.Creator<ChannelEntity> = object : Parcelable.Creator<ChannelEntity> {
            override fun createFromParcel(parcel: Parcel): ChannelEntity {
                // Each nullable nested object is preceded by an int flag: 0 means null, anything
                // else means an object follows. parentDeviceType is rebuilt with valueOf from its
                // name, and shareStatus is read with !!. Both rely on writeToParcel always writing
                // non-null strings in those positions.
                return ChannelEntity(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    DeviceType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else channelGuideImageEntity.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(), // doorStatus
                    parcel.readInt(), // cloudStorageFlag
                    if (parcel.readInt() == 0) null else DeviceShareEntity.CREATOR.createFromParcel(parcel), // deviceChannelShareFrom
                    mutableListOf<DeviceShareEntity>().also {
                        // Lists are size-prefixed: the count is read first, then that many
                        // entries, so an empty list costs just a 0.
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            it.add(DeviceShareEntity.CREATOR.createFromParcel(parcel))
                        }
                    }, // deviceChannelShareList
                    if (parcel.readInt() == 0) null else parcel.readInt(), // deviceChannelShareSize
                    mutableListOf<ResolutionEntity>().also {
                        // Uses the same size-prefixed layout as the share list, with each entry
                        // decoded by ResolutionEntity.CREATOR.
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            it.add(ResolutionEntity.CREATOR.createFromParcel(parcel))
                        }
                    }, // resolutions
                    mutableListOf<DeviceOrgEntity>().also {
                        // Decoding into a mutable list here keeps orgs editable by changeGroup
                        // after unparceling.
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            it.add(DeviceOrgEntity.CREATOR.createFromParcel(parcel))
                        }
                    }, // orgs
                    parcel.readString(), // playInfo
                    parcel.readInt(), // deviceWorkStatus
                    parcel.readString()!!, // shareStatus
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else AudioNoiseReductionEntity.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ChannelEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Splits on commas without trimming, so "A, B" yields "A" and " B", and an exact match for "B"
    // then fails. Null gives an empty list.
    private fun getAbilityArray(): List<String> {
        return channelAbility?.split(",") ?: arrayListOf()
    }

    // Derives the channel's own type from its parent's. An NVR or NORMAL_IPC parent yields
    // NORMAL_IPC, MULTI_DOOR yields ONE_DOOR, AC yields AP, and any other parent yields OTHER.
    override fun getDeviceType(): DeviceType {
        return when (parentDeviceType) {
            DeviceType.NVR -> DeviceType.NORMAL_IPC
            DeviceType.MULTI_DOOR -> DeviceType.ONE_DOOR
            DeviceType.AC -> DeviceType.AP
            DeviceType.NORMAL_IPC->DeviceType.NORMAL_IPC
            else -> DeviceType.OTHER
        }
    }

    override fun isSupportScaleSwitch(): Boolean {
        // False when no parent device is found.
        return getParenDevice()?.isSupportScaleSwitch() == true
    }

    override fun isOwnerDevice(): Boolean {
        // Exact, case-sensitive comparison; the empty default shareStatus is neither owner nor
        // share.
        return shareStatus == "owner"
    }

    override fun isShareDevice(): Boolean {
        return shareStatus == "share"
    }

    override fun isOnline(): Boolean {
        // Any non-zero status counts as online, including 4, which getDeviceStatusEnum reports as
        // SLEEPING.
        return onlineStatus != 0
    }

    override fun fromCloud(): Boolean {
        return isFromCloud
    }

    override fun isSameContent(other: IDeviceEntity): Boolean {
        // Another entity type, or a pending change flag on this channel, makes the contents
        // differ. The flag is cleared on every path, so a second call with unchanged data can
        // return true.
        if (other !is ChannelEntity || isDataChanged()) {
            setDataChanged(false)
            return false
        }
        // Only these fields decide the result. A change to any other field, such as version,
        // channelAbility or resolutions, reports the same content.
        val result = onlineStatus == other.onlineStatus &&
            offlineErrorCode == other.offlineErrorCode &&
            isPrivacyOpen() == other.isPrivacyOpen() &&
            deviceWorkStatus == other.deviceWorkStatus &&
            lastStatusTimestamp == other.lastStatusTimestamp &&
            cameraStatus == other.cameraStatus &&
            armStatus == other.armStatus &&
            doorStatus == other.doorStatus &&
            channelName == other.channelName &&
            cloudStorageFlag == other.cloudStorageFlag

        setDataChanged(false)

        return result
    }

    override fun getDeviceStatusEnum(): DeviceStatus {
        // Checked in priority order. A channel with deviceWorkStatus 1 that is also offline gives
        // ABNORAML, and onlineStatus 4 gives SLEEPING only when isOffline is false.
        return when {
            deviceWorkStatus == 1 -> DeviceStatus.ABNORAML
            isOffline() -> DeviceStatus.OFFLINE
            onlineStatus == 4 -> DeviceStatus.SLEEPING
            isPrivacyOpen() -> DeviceStatus.PRIVACY
            else -> DeviceStatus.NORMAL
        }
    }

    override fun isPrivacyOpen(): Boolean {
        // Both parts are needed: cameraStatus "on" in any letter case, and a CloseCamera token in
        // channelAbility. "ON" without that token gives false.
        return "on".equals(cameraStatus, true) && supportPrivacy(channelAbility)
    }

    override fun getArmStatusEnum(): ArmStatus? {
        // Case-insensitive matches, so "P1" also maps to IN_HOME. Null or any other value gives
        // null rather than a default.
        return when {
            "p1".equals(armStatus, true) -> ArmStatus.IN_HOME
            "T".equals(armStatus, true) -> ArmStatus.LEAVE_HOME
            "D".equals(armStatus, true) -> ArmStatus.WITHDRAW_ARM
            else -> null
        }
    }

    override fun getDoorStatusEnum(): DoorStatus {
        // Case-insensitive. Null or an unrecognised value falls through to NORMAL, the same result
        // as "Normal".
        if ("Normal".equals(doorStatus, true)) {
            return DoorStatus.NORMAL
        }
        if ("OpenAlways".equals(doorStatus, true)) {
            return DoorStatus.OPEN
        }
        if ("CloseAlways".equals(doorStatus, true)) {
            return DoorStatus.CLOSE
        }
        return DoorStatus.NORMAL
    }

    override fun changeArmStatus(status: String) {

    }

    override fun setPrivacyStatus(status: String, channelId: String?, triggerTime: Long?) {
        // channelId is not used. The trigger time falls back to the current time, and
        // setDataChangeFlag makes the next isSameContent call report a change.
        this.cameraStatus = status
        privacyTriggerTime = triggerTime ?: System.currentTimeMillis()
        setDataChangeFlag()
    }

    override fun onlyCallingPermission(): Boolean {
        return false
    }

    override fun showFlowChargeRedPoint(): Boolean {
        return false
    }

    override fun showCloudStorageRedPoint(): Boolean {
        // Needs the feature flag, a cloudStorageFlag of exactly 3 or 4, and project support; any
        // other flag value hides the dot.
        return BuildFlags.isFeatureEnabled() && (cloudStorageFlag == 3 || cloudStorageFlag == 4) && getProjectConfig().supportCloudStorage()
    }

    override fun getGroupOrgs(): List<DeviceOrgEntity> {
        return orgs
    }

    override fun setOfflineTime(offlineTime: String) {
        // Stored as the raw string; getDisplayOffTime and getDisplayOffTimeV2 parse it later with
        // toLongOrNull.
        this.lastStatusTimestamp = offlineTime
        setDataChangeFlag()
    }

    override fun showShareIcon(): Boolean {
        // Hidden for smart-pass channels and local devices, and for several device types compared
        // against getDeviceType.
        return !isSmartPass() && !isLocalDevice() && getDeviceType() != DeviceType.CARE_SWITCH && getDeviceType() != DeviceType.AC && getDeviceType() != DeviceType.AP && getDeviceType() != DeviceType.WebBridge
    }

    override fun showVersionRedPoint(): Boolean {
        return false
    }

    override fun getPTZChannelId(): String {
        // The PTZ id and the channel id both come from id, falling back to an empty string.
        return id ?: ""
    }

    override fun getChannelId(): String {
        return id ?: ""
    }

    override fun isSupportPTZLock(): Boolean {
        return hasAbility("PTZOneClickLock")
    }

    override fun getSn(): String {
        // Returns deviceId rather than channelSn.
        return deviceId ?: ""
    }

    override fun supportVideoPlay(): Boolean {
        // getDeviceType here returns NORMAL_IPC only for NVR or NORMAL_IPC parents, so this holds
        // for channels of those parents unless a subclass overrides getDeviceType.
        return getDeviceType() == DeviceType.NVR || getDeviceType() == DeviceType.NORMAL_IPC
    }

    override fun getDeviceName(): String {
        return channelName ?: ""
    }

    override fun getDeviceAbility(): String {
        // Returns devAbility, not the channelAbility string that the ability checks in this class
        // use.
        return devAbility ?: ""
    }

    override fun isChannelEntity(): Boolean {
        return true
    }

    override fun isSmartPass(): Boolean {
        // Compares accessSource with the smart-pass source value from AccessSourceHolder.
        return accessSource == AccessSourceHolder.AccessSource.getSmartPassSource()
    }

    // Without the dependency mode, all three must hold: the parent's own switch is on, and both
    // channel switches are exactly "on" (case-sensitive). No parent gives false.
    override fun isMessageSwitchOn(): Boolean {

        return if (getProjectConfig().isNotifyStatusDependency())
            // In dependency mode the stored flag decides alone. Its key is the serial followed by
            // the channel id, for example deviceId "SN1" and id "3" read key "SN13".
            BooleanStore.getFlag("${getSn()}${getChannelId()}")
        else  getParenDevice()?.isMessageSwitchOn() == true && channelMsgPushSwitch == "on" && channelMessageSwitch == "on"

    }

    override fun getDisplayOffTime(): String {
        // A non-numeric timestamp falls back to 0 and is still formatted, so only a null or empty
        // value gives an empty string.
        if(!lastStatusTimestamp.isNullOrEmpty()) {
            val offLineTime = lastStatusTimestamp?.toLongOrNull() ?: 0L
            return DateFormatUtils.formateLocal(offLineTime)
        }
        return ""
    }

    override fun getDisplayOffTimeV2(): String {
        // Parses the same way as getDisplayOffTime, but formats with the day-month-time helper.
        if(!lastStatusTimestamp.isNullOrEmpty()) {
            val offLineTime = lastStatusTimestamp?.toLongOrNull() ?: 0L
            return offLineTime.formatDayMonthTimeMillis()
        }
        return ""
    }

    override fun showMessageSwitch(): Boolean {
        val parenDevice = getParenDevice()
        // Only an NVR parent adds conditions. Any other parent, or none, needs just
        // channelMessageSwitch exactly "on".
        return  if (parenDevice?.getDeviceType() == DeviceType.NVR ){
            // With the feature flag on, the parent's own switch state is not required, only its
            // showMessageSwitch.
            if (BuildFlags.isFeatureEnabled()) {
                channelMessageSwitch == "on" && parenDevice.showMessageSwitch()
            } else {
                channelMessageSwitch == "on" && parenDevice.showMessageSwitch() &&  parenDevice.isMessageSwitchOn()
            }
        }else channelMessageSwitch == "on"
    }

    override fun showSDCardRedPoint(): Boolean {
        return false
    }

    override fun showHomeMoreIcon(): Boolean {
        // Zero channels get no more icon.
        return !isCloudZeroChannel()
    }

    val intDetectionRuleStatus: Int get() {
        // Case-sensitive, since ignoreCase is false. "on" gives 1, while "On", null or the empty
        // default give 0.
        return if ("on".equals(detectionRuleStatus, false)) 1 else 0
    }

    fun isChannelPwdError(): Boolean {
        // Only channels of an NVR parent can report a password error; the code check itself is
        // left to ChannelOfflineErrorCode.
        return parentDeviceType == DeviceType.NVR && ChannelOfflineErrorCode.isChannelPwdError(offlineErrorCode)
    }

    fun isASCVTODoorChannel() : Boolean {
        // A null unitType never matches.
        return unitType == ProtocolCodes.sevenCode
    }

    open fun isLocalChannel() : Boolean {
        // Exact, case-sensitive match on access. isRemoteChannel works the same way with "Remote".
        return !TextUtils.isEmpty(access) && "Local" == access
    }

    open fun isRemoteChannel() : Boolean {
        return !TextUtils.isEmpty(access) && "Remote" == access
    }

    /**
     * Description: 是否是0通道
     */
    fun isCloudZeroChannel() : Boolean {
        // Exact match against the shared ZERO_CHANNEL_UNIT_TYPE, so a null unitType is never a
        // zero channel.
        return unitType == ZERO_CHANNEL_UNIT_TYPE
    }

    fun hasAbility(ability: String?): Boolean {
        // A null or empty ability name is never supported; otherwise this is an exact token match
        // on the comma-split channelAbility.
        return !ability.isNullOrEmpty() && getAbilityArray().any { it == ability }
    }

    // These four delegate to AbilityUtils with the raw channelAbility string instead of this
    // class's own split.
    fun supportCollection(): Boolean = AbilityUtils.hasCollectionPoint(channelAbility)
    fun supportPTAndPTZ(): Boolean = AbilityUtils.hasAnyPt(channelAbility)
    fun supportCruise(): Boolean = AbilityUtils.hasPresetTour(channelAbility)
    fun supportDormantLocation(): Boolean = AbilityUtils.hasDormantLocation(channelAbility)

    fun supportPrivacy(ability: String?): Boolean {
        // Checks the given string rather than the field; isPrivacyOpen passes channelAbility. Like
        // getAbilityArray, it splits without trimming.
        return ability?.split(",")?.any { it == "CloseCamera" }?:false
    }

    fun changeGroup(id: String?) {
        // Looks for the first org with ext type 21. Only that entry is changed, and one new entry
        // is appended when none exists.
        val v = orgs.find {
            it.orgExtType == 21
        }
        if (v == null) {
            this.orgs.add(
                DeviceOrgEntity(
                    orgId = id,
                    orgExtType = 21
                )
            )
        } else {
            // Edits the existing entry in place, so every reference to that DeviceOrgEntity sees
            // the new id. A null id is stored as is.
            v.orgId = id
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Every write here pairs with a read in CREATOR at the same position; one mismatch shifts
        // every later field.
        out.writeString(deviceId)
        out.writeString(parentDeviceId)
        out.writeString(devPort)
        // Stored by enum name so CREATOR can rebuild it with valueOf. A name that is not a current
        // DeviceType constant makes that read throw.
        out.writeString(parentDeviceType.name)
        out.writeString(id)
        out.writeString(channelName)
        out.writeString(channelSn)
        // let on a nullable value runs even for null. It writes 0 for null, or 1 followed by the
        // object's own fields.
        channelGuideImageVO.let { vo ->
            out.writeInt(if (vo == null) 0 else 1)
            vo?.writeToParcel(out, flags)
        }
        out.writeString(channelModel)
        out.writeString(unitType)
        out.writeString(channelPicUrl)
        out.writeInt(channelType)
        out.writeString(connectMode)
        out.writeString(channelIp)
        out.writeString(channelMac)
        out.writeString(version)
        out.writeInt(enable)
        out.writeInt(accessLimit)
        out.writeInt(onlineStatus)
        out.writeString(offlineErrorCode)
        out.writeString(channelAbility)
        out.writeString(lastStatusTimestamp)
        out.writeString(cameraStatus)
        out.writeString(armStatus)
        out.writeString(doorStatus)
        out.writeInt(cloudStorageFlag)
        // The elvis branch runs only when the field is null, because let returns Unit otherwise.
        deviceChannelShareFrom?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        // Size first, so CREATOR knows how many entries to read back.
        out.writeInt(deviceChannelShareList.size)
        deviceChannelShareList.forEach { it.writeToParcel(out, flags) }

        deviceChannelShareSize?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        out.writeInt(resolutions.size)
        resolutions.forEach { it.writeToParcel(out, flags) }
        out.writeInt(orgs.size)
        orgs.forEach { it.writeToParcel(out, flags) }
        out.writeString(playInfo)
        out.writeInt(deviceWorkStatus)
        // Non-null by type, which CREATOR relies on when it reads this slot with !!.
        out.writeString(shareStatus)
        out.writeInt(accessSource)
        out.writeInt(streamType)
        out.writeInt(sqlId)
        out.writeInt(nvrStreamManualSet)
        out.writeInt(previewNo)
        out.writeInt(videoPlayStreamSize)
        out.writeInt(shortAddr)
        out.writeString(trackFollowStatus)
        out.writeInt(detectionStatus)
        out.writeString(detectionRuleStatus)
        out.writeInt(electronMultiplierStatus)
        // Boolean written as 1 or 0; CREATOR treats any non-zero value as true.
        out.writeInt(if (isFromCloud) 1 else 0)
        out.writeString(channelMessageSwitch)
        out.writeString(channelMsgPushSwitch)
        out.writeString(ptzStepLevel)
        out.writeInt(aiAnalysisStatus)
        out.writeString(access)
        out.writeString(devAbility)
        audioNoiseReduction.let { vo ->
            out.writeInt(if (vo == null) 0 else 1)
            vo?.writeToParcel(out, flags)
        }
        out.writeString(ptzOneClickLock)
        out.writeInt(newFishEyeMode)
        // Nullable Int: the presence flag comes first, then the value only when present.
        cloudStorageStatus.let { vo ->
            out.writeInt(if (vo == null) 0 else 1)
            vo?.let {
                out.writeInt(it)
            }
        }

    }

    override fun isSupportPrivacy(): Boolean {
        // Uses AbilityUtils rather than the split-based supportPrivacy above.
        return AbilityUtils.hasCloseCamera(channelAbility)
    }

    override fun isNewFishEye():Boolean{
        // False when no parent device is found.
        return getParenDevice()?.isNewFishEye() ?: false
    }

    override fun isOffline(): Boolean {
        // An offline parent makes the channel offline only when the parent reports that its
        // offline state affects channels. Each getParenDevice call scans the whole device list
        // again.
        return if (getParenDevice()?.isOffLineStatusAffectChannel() == true) {
            getParenDevice()?.isOffline() == true || onlineStatus == 0
        } else {
            onlineStatus == 0
        }
    }

    override fun getDevicePort(): String {
        return devPort ?: ""
    }

    override fun getOffTime(): String {
        return lastStatusTimestamp ?: ""
    }

    override fun setDeviceOnlineStatus(status: Int) {
        // Sets the change flag, so the next isSameContent call returns false.
        onlineStatus = status
        setDataChangeFlag()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun compareTo(other: ChannelEntity): Int {
        // Zero channels sort first and tie with each other. Other channels sort by numeric id, so
        // ids "9" and "10" order 9 before 10, and a non-numeric or empty id counts as 0.
        return when {
            // 0通道排在最前，两个都是0通道时返回0
            this.isCloudZeroChannel() -> if (other.isCloudZeroChannel()) 0 else -1
            other.isCloudZeroChannel() -> 1
            // 将channelId转换为Int类型进行比较
            else -> {
                val thisChannelId = this.getChannelId().toIntOrNull() ?: 0
                val otherChannelId = other.getChannelId().toIntOrNull() ?: 0
                thisChannelId.compareTo(otherChannelId)
            }
        }
    }
}

/**
 * Linear scan of every device from the device service. A match needs deviceId equal to
 * parentDeviceId and the same cloud origin, and a non-cloud device must also match devPort.
 * Returns the first match, or null.
 */
fun ChannelEntity.getParenDevice(): DeviceEntity? {
    val list = RouterProviders.deviceService().allDevices
    for (parentDevice in list) {
        if (parentDevice.deviceId == parentDeviceId &&
            parentDevice.isFromCloud == this.isFromCloud
        ) {
            if (parentDevice.isFromCloud || parentDevice.devPort == this.devPort) {
                return parentDevice
            }
        }
    }
    return null
}

fun ChannelEntity.isSmallItemView(): Boolean {
    // Elvis binds tighter than >, so this reads as (count ?: -1) > 1. It is true only when the
    // parent has two or more channels, and false without a parent.
    return getParenDevice()?.getChannels()?.size ?: -1 > 1
}

fun ChannelEntity.isLayoutLeft(): Boolean {
    // No parent gives index 0, so the channel counts as left. A channel missing from its parent's
    // list gives -1, and -1 % 2 is -1 in Kotlin, so it is neither left nor right.
    val index = getParenDevice()?.getChannels()?.indexOf(this) ?: 0
    return index % 2 == 0
}

fun ChannelEntity.isLayoutRight(): Boolean {
    val index = getParenDevice()?.getChannels()?.indexOf(this) ?: 0
    // Odd positions form the right column; for example, index 3 is right.
    return index % 2 == 1
}

fun ChannelEntity.showBottomRadius(): Boolean {
    val list = getParenDevice()?.getChannels() ?: mutableListOf()
    // True only for the first channel of a parent with 2 to 7 channels. Size is checked first, so
    // first() never runs on an empty list.
    return list.size > 1 &&
            list.size < 8 &&
            list.first() == this
}

fun ChannelEntity.drawLeftBottomRadius(): Boolean {
    val list = getParenDevice()?.getChannels() ?: mutableListOf()
    // && binds tighter than ||. It is true for index 2 with 3 or 4 channels, or for index 0 with 2
    // channels, and the channel must also be in the left column.
    return isLayoutLeft() && ((list.size == 3 || list.size == 4) &&
            list.indexOf(this) == 2 ||
            list.size == 2 && list.indexOf(this) == 0)
}

fun ChannelEntity.drawRightBottomRadius(): Boolean {
    val list = getParenDevice()?.getChannels() ?: mutableListOf()
    val index = list.indexOf(this)
    // True for the last channel only when it sits in the right column, which needs an even count;
    // for example, index 3 of 4.
    return isLayoutRight() && index >= 0 && index == list.size - 1
}

fun ChannelEntity.isLastRow(): Boolean {
    val list = getParenDevice()?.getChannels() ?: return false
    val index = list.indexOf(this)
    // For 6 channels the threshold is 5 / 2 * 2 = 4, so indices 4 and 5 form the last row. A
    // missing parent, or a channel not in the list, returns false.
    if (index < 0) return false
    // The last row starts at the last even index; e.g. 5 channels gives index 4 only.
    return index >= ((list.size - 1) / 2 * 2).coerceAtLeast(0)
}
