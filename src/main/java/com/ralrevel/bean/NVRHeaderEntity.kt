/*
 * Wraps a DeviceEntity as a header item that reports itself as full span, and answers the device
 * queries by forwarding each one to the wrapped entity. Apart from that flag, the only state the
 * wrapper keeps for itself is a nullable cloudStorageStatus. All reads and change calls land on
 * the shared DeviceEntity, so updates made through the header are visible to any other holder of
 * that same object. To pass between Android components it writes itself to a Parcel as the entity
 * followed by the status. The CREATOR companion rebuilds it by reading those values back in the
 * same order.
 */
package com.ralrevel.bean

import android.os.Parcelable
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
 * deviceEntity receives every forwarded call and is never replaced, since it is a val.
 * cloudStorageStatus is held here rather than forwarded to the entity, starts as null unless a
 * value is given, and callers can reassign it.
 */
class NVRHeaderEntity(
    val deviceEntity: DeviceEntity,
    override  var cloudStorageStatus: Int? = null
):IDeviceEntity, Parcelable {
    /**
     * Returns true no matter what the wrapped entity would report, which is what sets this header
     * apart from the entity it wraps.
     */
    override fun isFullSpan(): Boolean = true

    /**
     * The typed overload lets the entity pick the image for the requested DeviceModelImageType,
     * while the no-argument getIconUrl further down reads the entity's iconUrl property instead.
     */
    override fun getIconUrl(type: DeviceModelImageType): String = deviceEntity.getIconUrl(type)

    override fun hasAiSearchEligibleChannel(): Boolean  = deviceEntity.hasAiSearchEligibleChannel()

    override fun belongGroup(groupId: String?): Boolean = deviceEntity.belongGroup(groupId)

    override fun changeAlarmDefenceStatus(defenceStatus: Int) {
        deviceEntity.changeAlarmDefenceStatus(defenceStatus)
    }

    override fun changeArmStatus(status: String) {
        deviceEntity.changeArmStatus(status)
    }

    override fun changeDisAlarmTypeStr(type: String) {
        deviceEntity.changeDisAlarmTypeStr(type)
    }

    override fun changeHubTamper(status: String) {
        deviceEntity.changeHubTamper(status)
    }

    override fun changeSystemStatus(status: String) {
        deviceEntity.changeSystemStatus(status)
    }

    override fun changeVTHDefenceStatus(defence: String) {
        deviceEntity.changeVTHDefenceStatus(defence)
    }

    override fun fromCloud(): Boolean = deviceEntity.fromCloud()

    /**
     * Kotlin property syntax here and in the similar lines below (alarmArmStatus, armStatusEnum,
     * sn and the like) goes through the entity's getters on each call, so nothing is cached in the
     * header and every read reflects the entity's current value.
     */
    override fun getAlarmArmStatus(): AlarmArmStatus? = deviceEntity.alarmArmStatus

    override fun getRenteRex(): MutableList<IDeviceEntity> = deviceEntity.renteRex

    override fun getArmStatusEnum(): ArmStatus? = deviceEntity.armStatusEnum

    override fun getBatteryCharging(): Boolean = deviceEntity.batteryCharging

    override fun getBatteryLevel(): BatteryLevel? = deviceEntity.getBatteryLevel()

    override fun getChannelId(): String = deviceEntity.channelId

    override fun getChannels(): MutableList<ChannelEntity> = deviceEntity.getChannels()

    override fun getChildRelateDevices(): List<String> = deviceEntity.childRelateDevices

    override fun getCoBrandingDesc(): String= deviceEntity.coBrandingDesc

    override fun getCoBrandingEmail(): String = deviceEntity.coBrandingEmail

    override fun getCoBrandingName(): String = deviceEntity.coBrandingName

    override fun getCompanyAddress(): String = deviceEntity.companyAddress

    override fun getCompanyLogo(): String = deviceEntity.companyLogo

    override fun getCompanyPhone(): String = deviceEntity.companyPhone

    override fun getDeviceAbility(): String  = deviceEntity.deviceAbility

    override fun getDeviceExtraDeviceFiledVO(): ExtraDeviceFiledVO? = deviceEntity.deviceExtraDeviceFiledVO

    override fun getDeviceModelName(): String = deviceEntity.deviceModelName

    override fun getDeviceName(): String  = deviceEntity.deviceName

    override fun getDevicePort(): String = deviceEntity.devicePort

    override fun getDeviceStatusEnum(): DeviceStatus? = deviceEntity.deviceStatusEnum

    override fun getDeviceType(): DeviceType  = deviceEntity.getDeviceType()

    override fun getDisAlarmTypeStr(): String =deviceEntity.getDisAlarmTypeStr()

    override fun getDisplayOffTime(): String = deviceEntity.getDisplayOffTime()

    override fun getDisplayOffTimeV2(): String = deviceEntity.getDisplayOffTimeV2()

    override fun getDoorStatusEnum(): DoorStatus = deviceEntity.doorStatusEnum

    override fun getElectricity(): Int?  = deviceEntity.electricity

    override fun getFlowReChargeStatus(): Int? = deviceEntity.flowReChargeStatus

    override fun getGroupOrgs(): List<DeviceOrgEntity> = deviceEntity.getGroupOrgs()

    override fun getIconUrl(): String = deviceEntity.iconUrl

    override fun getLightLevel(): LightType? = deviceEntity.lightLevel

    override fun getLogoColor(): String = deviceEntity.logoColor

    override fun getLottiePath(): String = deviceEntity.getLottiePath()

    override fun getNotifyChannelId(): String = deviceEntity.getNotifyChannelId()

    override fun getOffTime(): String = deviceEntity.offTime

    override fun getPTZChannelId(): String = deviceEntity.getPTZChannelId()

    override fun getSignalLevel(): SignalLevel? = deviceEntity.signalLevel

    override fun getSignalStrength(): Int? = deviceEntity.signalStrength

    override fun getSignalType(): SignalType?  = deviceEntity.signalType

    override fun getSn(): String  = deviceEntity.sn

    override fun getSupportVideoChannelCount(): Int = deviceEntity.getSupportVideoChannelCount()

    override fun getTrialPackage(): String  = deviceEntity.trialPackage

    override fun getVTHArmEnum(): VTHArmStatus = deviceEntity.getVTHArmEnum()

    override fun hasBatteryManagementPermission(): Boolean  = deviceEntity.hasBatteryManagementPermission()

    override fun hasPermission(): Boolean = deviceEntity.hasPermission()

    override fun hasPrivacyOperatePermission(): Boolean  = deviceEntity.hasPrivacyOperatePermission()

    override fun hasRealChannel(): Boolean  = deviceEntity.hasRealChannel()

    override fun is4GDevice(): Boolean  = deviceEntity.is4GDevice()

    override fun isBatteryCharge(): Boolean = deviceEntity.isBatteryCharge()

    override fun isChannelEntity(): Boolean  = deviceEntity.isChannelEntity()

    override fun isChassisIntruded(): Boolean = deviceEntity.isChassisIntruded()

    override fun isCloudStoragePackagePro(): Boolean  = deviceEntity.isCloudStoragePackagePro()

    override fun isDoubleCamera(): Boolean  = deviceEntity.isDoubleCamera()

    override fun isLocalDevice(): Boolean  = deviceEntity.isLocalDevice()

    override fun isMessageSwitchOn(): Boolean  = deviceEntity.isMessageSwitchOn()

    override fun isNewFishEye(): Boolean  = deviceEntity.isNewFishEye()

    override fun isOffLineStatusAffectChannel(): Boolean  = deviceEntity.isOffLineStatusAffectChannel()

    override fun isOffline(): Boolean  = deviceEntity.isOffline()

    override fun isOnline(): Boolean  = deviceEntity.isOnline()

    override fun isOwnerDevice(): Boolean  = deviceEntity.isOwnerDevice()

    override fun isPrivacyOpen(): Boolean  = deviceEntity.isPrivacyOpen()

    /**
     * There is no backing field. Both the getter and the setter go to the entity, so setting the
     * loading flag on the header and then reading it from the wrapped DeviceEntity gives the same
     * value.
     */
    override var isPrivacyRequestLoading: Boolean
        get() = deviceEntity.isPrivacyRequestLoading
        set(loading) {
            deviceEntity.isPrivacyRequestLoading = loading
        }

    override fun isRemainingShow(): Boolean  = deviceEntity.isRemainingShow()

    /**
     * other is passed through unchanged, so the wrapped entity compares itself against other
     * rather than against this header, and the entity alone decides how a header and its own
     * entity compare.
     */
    override fun isSameContent(other: IDeviceEntity): Boolean  = deviceEntity.isSameContent(other)

    override fun isShareDevice(): Boolean  = deviceEntity.isShareDevice()

    override fun isShowLoading(): Boolean  = deviceEntity.isShowLoading()

    override fun isSmartPass(): Boolean = deviceEntity.isSmartPass()

    override fun isSolarControllerConnectStateOff(): Boolean  = deviceEntity.isSolarControllerConnectStateOff()

    override fun isSupportPTZLock(): Boolean = deviceEntity.isSupportPTZLock()

    override fun isSupportPrivacy(): Boolean  = deviceEntity.isSupportPrivacy()

    override fun isSupportScaleSwitch(): Boolean  = deviceEntity.isSupportScaleSwitch()

    override fun onlyCallingPermission(): Boolean = deviceEntity.onlyCallingPermission()

    /**
     * Mutators like this one change the wrapped entity in place, because the header has no copy of
     * its own to keep in step.
     */
    override fun setDeviceOnlineStatus(status: Int) {
        deviceEntity.setDeviceOnlineStatus(status)
    }

    override fun setLoadingStatus(loading: Boolean) {
        deviceEntity.setLoadingStatus(loading)
    }

    override fun setLottiePath(path: String) {
        deviceEntity.setLottiePath(path)
    }

    override fun setOfflineTime(offlineTime: String) {
        deviceEntity.setOfflineTime(offlineTime)
    }


    /**
     * channelId and triggerTime may be null and are handed on as they are, so the entity decides
     * what a missing channel or time means.
     */
    override fun setPrivacyStatus(status: String, channelId: String?, triggerTime: Long?) {
        deviceEntity.setPrivacyStatus(status, channelId, triggerTime)
    }
    override fun showAsSingleDeviceInHome():Boolean= deviceEntity.showAsSingleDeviceInHome()

    override fun showCallingDeviceUI(): Boolean = deviceEntity.showCallingDeviceUI()

    override fun showCloudStorageRedPoint(): Boolean = deviceEntity.showCloudStorageRedPoint()

    override fun showEsfGuideRedPoint():Boolean= deviceEntity.showEsfGuideRedPoint()

    override fun showFlowChargeRedPoint():Boolean= deviceEntity.showFlowChargeRedPoint()

    override fun showHomeMoreIcon():Boolean= deviceEntity.showHomeMoreIcon()

    override fun showMessageSwitch(): Boolean = deviceEntity.showMessageSwitch()

    override fun showMoreIconRedPoint():Boolean= deviceEntity.showMoreIconRedPoint()

    override fun showSDCardInitRedPoint(): Boolean = deviceEntity.showSDCardInitRedPoint()

    override fun showSDCardRedPoint(): Boolean = deviceEntity.showSDCardRedPoint()

    override fun showShareIcon():Boolean= deviceEntity.showShareIcon()

    override fun showVersionRedPoint():Boolean= deviceEntity.showVersionRedPoint()

    override fun showWeChatGuide(): Boolean = deviceEntity.showWeChatGuide()

    override fun support4G(): Boolean = deviceEntity.support4G()

    override fun supportAiSearch(): Boolean  = deviceEntity.supportAiSearch()

    override fun supportArmSetting(): Boolean  = deviceEntity.supportArmSetting()

    override fun supportCloudStorage(): Boolean  = deviceEntity.supportCloudStorage()

    override fun supportDeposit(): Boolean  = deviceEntity.supportDeposit()

    override fun supportVideoPlay():Boolean = deviceEntity.supportVideoPlay()

    /**
     * Returning 0 says the flattened form holds no special objects such as file descriptors, as
     * the Parcelable contract defines.
     */
    override fun describeContents(): Int  = 0


    override fun writeToParcel(
        out: android.os.Parcel,
        flags: Int
    ) {
        // The entity is written first, so createFromParcel must read it before the status marker.
        // Swapping the order on either side would shift every later read.
        out.writeParcelable(this.deviceEntity, flags)
        // A leading 1 marks a present value, a single 0 marks null
        this.cloudStorageStatus?.let {
            out.writeInt(1)
            // Example: a status of 3 writes the pair 1, 3, while a null status writes only 0. The
            // number of ints written therefore depends on whether the value is present.
            out.writeInt(it)
        } ?:  out.writeInt(0)
    }

    /**
     * Android finds the rebuilder through a static field named CREATOR, and a companion object
     * with that name supplies it.
     */
    companion object CREATOR : android.os.Parcelable.Creator<NVRHeaderEntity> {
        /**
         * Reads mirror writeToParcel. The entity is read first, using this class's class loader so
         * DeviceEntity can be located. Next comes the marker int: 0 gives null and nothing more is
         * read, and any other marker makes the next int the status, so the sequence 1, 3 rebuilds
         * a header with status 3. The cast expects the parcel to hold a non-null DeviceEntity.
         */
        override fun createFromParcel(parcel: android.os.Parcel): NVRHeaderEntity {
            return NVRHeaderEntity(
                parcel.readParcelable<DeviceEntity>(NVRHeaderEntity::class.java.classLoader) as DeviceEntity,
                cloudStorageStatus = if(parcel.readInt()==0) null else parcel.readInt()
            )
        }

        /**
         * Parcelable.Creator requires this method. The slots start as null and are filled by
         * whoever uses the array.
         */
        override fun newArray(size: Int): Array<NVRHeaderEntity?> {
            return  arrayOfNulls(size)
        }
    }
}
