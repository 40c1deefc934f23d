@file:JvmName("IDeviceEntityKt")

package com.ralrevel.bean

import com.ralrevel.common.DeviceType

/**
 * A channel takes its parent device's access source. A channel without a parent, or any other
 * entity type, gives 0.
 */
val IDeviceEntity.accessSource: Int
    get() = when (this) {
        is DeviceEntity -> this.accessSource
        is ChannelEntity -> this.getParenDevice()?.accessSource ?: 0
        else -> 0
    }

val IDeviceEntity.isAlarmDevice : Boolean
    get() = getDeviceType() == DeviceType.ALARM_DEVICE || getDeviceType() == DeviceType.LOCAL_ALARM_DEVICE || getDeviceType() == DeviceType.ARC_DEVICE

/** The entity's getters read as properties, the form that Kotlin callers use. */
val IDeviceEntity.alarmArmStatus get() = getAlarmArmStatus()
val IDeviceEntity.armStatusEnum get() = getArmStatusEnum()
val IDeviceEntity.batteryCharging get() = getBatteryCharging()
val IDeviceEntity.batteryLevel get() = getBatteryLevel()
val IDeviceEntity.channelId get() = getChannelId()
val IDeviceEntity.channels get() = getChannels()
val IDeviceEntity.childRelateDevices get() = getChildRelateDevices()
val IDeviceEntity.coBrandingDesc get() = getCoBrandingDesc()
val IDeviceEntity.coBrandingEmail get() = getCoBrandingEmail()
val IDeviceEntity.coBrandingName get() = getCoBrandingName()
val IDeviceEntity.companyAddress get() = getCompanyAddress()
val IDeviceEntity.companyLogo get() = getCompanyLogo()
val IDeviceEntity.companyPhone get() = getCompanyPhone()
val IDeviceEntity.deviceAbility get() = getDeviceAbility()
val IDeviceEntity.deviceExtraDeviceFiledVO get() = getDeviceExtraDeviceFiledVO()
val IDeviceEntity.deviceModelName get() = getDeviceModelName()
val IDeviceEntity.deviceName get() = getDeviceName()
val IDeviceEntity.devicePort get() = getDevicePort()
val IDeviceEntity.deviceStatusEnum get() = getDeviceStatusEnum()
val IDeviceEntity.deviceType get() = getDeviceType()
val IDeviceEntity.disAlarmTypeStr get() = getDisAlarmTypeStr()
val IDeviceEntity.displayOffTime get() = getDisplayOffTime()
val IDeviceEntity.displayOffTimeV2 get() = getDisplayOffTimeV2()
val IDeviceEntity.doorStatusEnum get() = getDoorStatusEnum()
val IDeviceEntity.electricity get() = getElectricity()
val IDeviceEntity.flowReChargeStatus get() = getFlowReChargeStatus()
val IDeviceEntity.groupOrgs get() = getGroupOrgs()
val IDeviceEntity.iconUrl get() = getIconUrl()
val IDeviceEntity.lightLevel get() = getLightLevel()
val IDeviceEntity.logoColor get() = getLogoColor()
val IDeviceEntity.lottiePath get() = getLottiePath()
val IDeviceEntity.notifyChannelId get() = getNotifyChannelId()
val IDeviceEntity.offTime get() = getOffTime()
val IDeviceEntity.ptzChannelId get() = getPTZChannelId()
val IDeviceEntity.renteRex get() = getRenteRex()
val IDeviceEntity.signalLevel get() = getSignalLevel()
val IDeviceEntity.signalStrength get() = getSignalStrength()
val IDeviceEntity.signalType get() = getSignalType()
val IDeviceEntity.sn get() = getSn()
val IDeviceEntity.supportVideoChannelCount get() = getSupportVideoChannelCount()
val IDeviceEntity.trialPackage get() = getTrialPackage()
val IDeviceEntity.vthArmEnum get() = getVTHArmEnum()
