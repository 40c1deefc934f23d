/*
 * Converts device type codes between two numbering schemes and answers capability questions about
 * devices and their channels. DeviceEntity.changeDeviceTypeToDMSS yields a single integer type,
 * and Device.changeDeviceTypeToSMB yields a pair of top-level and sub-level codes; the DMSS
 * conversion falls back to getOriginDMSSDevType when no rule matches. The capability helpers test
 * ability strings on the cloud device or on each channel's channelEntity. Most helpers accept a
 * null receiver and then return false, -1, null or a default pair. isVQSWithResolution also reads
 * stored channel rows through ChannelDao, and getDeviceImageUrlByType looks up an image URL in a
 * JSON string by enum name.
 */
package com.mm.android.mobilecommon.entity

import android.text.TextUtils

import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.dmss.gson.Gsoner
import com.mm.android.mobilecommon.entity.cloud.DeviceCaps
import com.ralrevel.constant.DeviceModelImageType
import com.mm.android.mobilecommon.entity.db.Channel
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.utils.CommonHelper
import com.mm.android.mobilecommon.utils.JsonUtil
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.unifiedapimodule.ProviderManager
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.common.ProtocolCodes

import org.json.JSONObject

/**
 * 云设备类型转换为dmss设备类型utils
 */
fun DeviceEntity?.changeDeviceTypeToDMSS(): Int {
    if (this == null) return -1

    // This runs before the devType switch, so an origin type of 20 overrides every branch below;
    // the origin type may be computed again in the fallback branches.
    if (getOriginDMSSDevType() == 20) return 20
    // Some top-level codes are refined by their subtype set, and unmatched subtypes fall back to
    // the origin type. The literal codes from 10011 to 20008 map directly without looking at
    // devSubType.
    return when (devType) {
        ProtocolCodes.oneCode -> {
            when (devSubType) {
                in ProtocolCodes.multiCodes -> 3
                in ProtocolCodes.pairCodes -> 2
                else -> getOriginDMSSDevType()
            }
        }
        ProtocolCodes.eightCode -> 17
        ProtocolCodes.thirteenCode -> {
            when (devSubType) {
                in ProtocolCodes.hundredThirtyOneCodes -> 11
                else -> getOriginDMSSDevType()
            }
        }
        ProtocolCodes.twentyOneCode -> {
            when (devSubType) {
                in ProtocolCodes.twoCodesAlt -> 12
                in ProtocolCodes.threeCodesAlt -> 19
                else -> getOriginDMSSDevType()
            }
        }
        ProtocolCodes.zeroCode -> {
            when (devSubType) {
                in ProtocolCodes.zeroCodes -> 23
                else -> getOriginDMSSDevType()
            }
        }
        10011 -> 11
        10023 -> 23
        // For example, devType 20003 returns 0 whatever the subtype is.
        20001, 20002, 20003, 20004 -> 0
        20006 -> 2
        20007 -> 3
        20005 -> 1
        20008 -> 4
        else -> getOriginDMSSDevType()
    }
}

fun DeviceEntity?.getOriginDMSSDevType(): Int {
    if (this == null) return -1
    // A non-null bluetoothCard gives 23 before the catalog is looked at. Otherwise a null or empty
    // deviceCatalog is passed as "IPC" and any other value is uppercased, so "nvr" becomes "NVR".
    return when {
        bluetoothCard != null -> 23
        else -> CommonHelper.getDevTypeCodeBySerial(
            if (this.deviceCatalog.isNullOrEmpty()) "IPC" else this.deviceCatalog!!.uppercase(),
            this.deviceModel,
            this.hwId,
            this.ability
        )
    }
}

/**
 * @return Pair(一级类型, 二级类型)
 */
fun Device?.changeDeviceTypeToSMB(): Pair<Int, Int> {
    if (this == null) return ProtocolCodes.defaultValue to ProtocolCodes.defaultValue
    // Ids at or above 1000000 are resolved from cloudDevice; lower ids are resolved from the local
    // type and channelCount.
    return if (id >= 1000000) {
        cloudDevice?.let { cloudDevice ->
            if (cloudDevice.smbDevType != -1 && cloudDevice.smbSubType != -1) return cloudDevice.smbDevType to cloudDevice.smbSubType
            when {
                // The IPC test comes first, so a deviceType it accepts never reaches the later
                // branches. Each branch pairs a top code with the first element of its subtype
                // set.
                JsonUtil.isIPCDevice(cloudDevice.deviceType) -> ProtocolCodes.oneCode to ProtocolCodes.pairCodes.first()
                cloudDevice.deviceType == 3 -> ProtocolCodes.oneCode to ProtocolCodes.multiCodes.first()
                cloudDevice.deviceType == 17 -> ProtocolCodes.eightCode to ProtocolCodes.twentyThreeCodes.first()
                cloudDevice.deviceType == 19 -> ProtocolCodes.twentyOneCode to ProtocolCodes.threeCodesAlt.first()
                cloudDevice.deviceType == 23 -> ProtocolCodes.zeroCode to ProtocolCodes.zeroCodes.first()
                cloudDevice.deviceType == 11 -> ProtocolCodes.thirteenCode to ProtocolCodes.hundredThirtyOneCodes.first()
                cloudDevice.deviceType == 12 -> ProtocolCodes.twentyOneCode to ProtocolCodes.twoCodesAlt.first()
                else -> ProtocolCodes.unknownCode to ProtocolCodes.defaultValue
            }
        } ?: (ProtocolCodes.unknownCode to ProtocolCodes.defaultValue)
    } else {
        when (type) {
            0 -> when {
                // For example, type 0 with channelCount 4 gives 20002 paired with the first multi
                // code, while a count of 1 or 0 gives 20001.
                channelCount > 1 -> 20002 to ProtocolCodes.multiCodes.first()
                else -> 20001 to ProtocolCodes.pairCodes.first()
            }
            // Type 1 always gives 20005, and a real subtype is set only when there is more than
            // one channel.
            1 -> 20005 to when {
                channelCount > 1 -> ProtocolCodes.twentyThreeCodes.first()
                else -> ProtocolCodes.defaultValue
            }
            2 -> 20006 to ProtocolCodes.defaultValue
            3 -> 20007 to ProtocolCodes.defaultValue
            4 -> 20008 to ProtocolCodes.defaultValue
            else -> ProtocolCodes.defaultValue to ProtocolCodes.defaultValue
        }
    }
}

fun Device?.getDeviceCapBean(): DeviceCaps? {
    // A null device, cloudDevice or caps string returns null before any parsing.
    if (this?.cloudDevice?.caps == null) return null
    return Gsoner.getInstance().fromJson(this.cloudDevice.caps, DeviceCaps::class.java)
}

internal fun DeviceEntity?.atLeastOneChannelSupport(ability: String): Boolean {
    if (this == null) return false
    // Returns true as soon as any channel of the entity reports the ability.
    return deviceChannels.find {
        it.hasAbility(ability)
    } != null
}

internal fun Device?.isChannelSupportAbility(
    channelAbility: String,
    specifiedChannelId: Int? = null
): Boolean {
    if (this == null) return false

    val channels = channelList
    // Without a channel id, the result is true if any channel's entity has the ability; a null or
    // empty list gives false.
    return if (specifiedChannelId == null) {//--> 只要有一个支持就行
        channels != null && !channels.isEmpty() && channels.any { it.channelEntity?.hasAbility(
            channelAbility
        ) == true }
    } else {//--> 只有指定通道支持才行
        // With an id, only the first channel whose entity num equals it is checked; no match gives
        // false.
        val channel = channels?.find { it.channelEntity?.num == specifiedChannelId }
        channel?.channelEntity?.hasAbility(channelAbility) == true
    }
}

internal fun Device?.hasChannelSupport(
    channelAbility: String
): Boolean {
    if (this == null) return false

    val channels = channelList
    // Null entities stay in the mapped list and are skipped by the null test inside any.
    val comChannelEntities = channels.map { it.channelEntity }
    return if (!comChannelEntities.isEmpty()) {//--> 只要有一个支持
        comChannelEntities.any { it != null && it.hasAbility(channelAbility) }
    } else false
}

internal fun Device?.hasChannelDefenseSettingAbility(
    specifiedChannelId: Int? = null
): Boolean {
    if (this == null) return false

    // Without an id, target stays null and the result is always false. The ability names below are
    // the same as in hasDefenseSettingAbility, but here they are checked on one channel.
    val target = if (specifiedChannelId != null) {//--> 只有指定通道支持才行
        channelList?.find { it.channelEntity?.num == specifiedChannelId }
    } else null
    return target?.channelEntity?.hasAbility("MobileDetect") == true
            || target?.channelEntity?.hasAbility("AlarmMD") == true
            || target?.channelEntity?.hasAbility("HumanDetect") == true
            || target?.channelEntity?.hasAbility("HeaderDetect") == true
            || target?.channelEntity?.hasAbility("SMDH") == true
            || target?.channelEntity?.hasAbility("AiHuman") == true
            || target?.channelEntity?.hasAbility("AiCar") == true
            || target?.channelEntity?.hasAbility("SMDV") == true
            || target?.channelEntity?.hasAbility("ANIMAL") == true
            || target?.channelEntity?.hasAbility("SMDA") == true
            || target?.channelEntity?.hasAbility("MDW") == true
            || target?.channelEntity?.hasAbility("COMREGION") == true
            || target?.channelEntity?.hasAbility("AHR") == true
            || target?.channelEntity?.hasAbility("COMSEN") == true
            || target?.channelEntity?.hasAbility("COMSENV2") == true
            || target?.channelEntity?.hasAbility("MDS") == true
            || target?.channelEntity?.hasAbility("SmartTrack") == true
            || target?.channelEntity?.hasAbility("CheckBox") == true
            || target?.channelEntity?.hasAbility("Intelli") == true
            || target?.channelEntity?.hasAbility("RemoteIntelli") == true
            || target?.channelEntity?.hasAbility("AlarmSchedule") == true
}

public fun Device?.isDualEyeAndSupportChannelAbility(
    channelAbility: String
): Boolean {
    if (this == null) return false

    // Only channel 0 is checked, so the result is false when channel 0 lacks the ability, even if
    // another channel has it.
    return isDualEye() && isChannelSupportAbility(channelAbility, 0)
}

internal fun Device?.isDualEyeAndHasChannelAbility(
    channelAbility: String
): Boolean {
    if (this == null) return false

    // Unlike isDualEyeAndSupportChannelAbility, a match on any channel is enough here.
    return isDualEye() && hasChannelSupport(channelAbility)
}

internal fun Device?.multipleChannelSupport(
    channelAbility: String
): Boolean {
    if (this == null) return false

    val channels = channelList
    val comChannelEntities = channels.map { it.channelEntity }
    var abilityCount = 0
    // Every channel is visited, and the count is compared against 1, so the result equals "at
    // least one channel matches".
    comChannelEntities.forEach { channelEntity ->
        channelEntity?.let {
            if (it.hasAbility(channelAbility)) abilityCount++
        }
    }

    return abilityCount >= 1
}

fun Device?.getDeviceImageUrlByType(deviceModelImageType: DeviceModelImageType): String {
    // A null device or image JSON ends up as an empty string in the overload below.
    return getDeviceImageUrlByType(this?.cloudDevice?.deviceModelImageJson, deviceModelImageType)
}

fun getDeviceImageUrlByType(
    deviceModelImageJson: String?,
    deviceModelImageType: DeviceModelImageType
): String {
    var imageUrl = ""
    val data = deviceModelImageJson ?: ""
    if (!TextUtils.isEmpty(data)) {
        try {
            val json = JSONObject(data)
            // The key is the enum constant's name, and optString gives "" for a missing key. A
            // stored value of "null" in any letter case is rejected, so {"X":"NULL"} yields "".
            val thumbUrl = json.optString(deviceModelImageType.name)
            //check thumbUrl
            if (!"null".equals(thumbUrl, ignoreCase = true)) {
                imageUrl = thumbUrl
            }
        } catch (e: Exception) {
            // On a parse failure the error is logged and the empty URL is returned.
            e.let {
                LogUtil.e("blue", "getDeviceImageUrlByType error = $it")
            }
        }
    }
    LogUtil.i("blue", "getDeviceImageUrlByType imageUrl = $imageUrl")
    return imageUrl
}

// 是否是分光分时设备或红绿外设备
fun Device?.isDualEye(): Boolean {
    // This is a substring test on the ability string, so any ability text that contains
    // "MultiFlag" also matches.
    return this?.cloudDevice?.ability?.contains("MultiFlag") ?: false
}

// 是否VQS多分辨率功能
fun Device?.isDeviceWithVQS(): Boolean {
    return this?.cloudDevice?.ability?.contains("VQS") ?: false
}

// 是否VQS多分辨率功能 -- 通道能力
fun Channel?.hasVQSAbility(): Boolean {
    return this?.channelEntity?.hasAbility("VQS") ?: false
}

fun Device?.isVQSWithResolution(channel: Channel?): Boolean {
    // VQS counts as present if the device is dual-eye, the device has VQS, or the given channel
    // has VQS.
    val hasVQSAbility = isDualEye() || isDeviceWithVQS() || channel?.channelEntity?.hasAbility("VQS") == true
    if (!hasVQSAbility) return false
    val daoInstance = ChannelDao.getInstance(
        ProviderManager.getAppProvider().appContext,
        ProviderManager.getAccountCustomProvider().getUsername(3)
    )
    // Every stored channel for the cloud serial is scanned, not only the given channel; one
    // non-empty resolutions value other than "[]" is enough.
    val list = daoInstance.getChannelListBySN(this?.cloudDevice?.sn)
    var hasResolution = false
    list.forEach { singleChannel ->
        if (
            !TextUtils.isEmpty(singleChannel.resolutions) &&
            singleChannel.resolutions != "[]"
        ) {
            hasResolution = true
        }
    }
    return hasVQSAbility && hasResolution
}

internal fun Device?.hasAbilityEx(ability: String?): Boolean {
    // A null ability returns false before the device is examined.
    ability ?: return false
    return (this?.cloudDevice?.hasAbility(ability) ?: false)
}

internal fun Device?.hasAbilityEx(ability: String?, channleNum: String?): Boolean {
    ability ?: return false
    // A channel is matched by comparing the string form of num with channleNum. The result is true
    // if the device or that channel has the ability.
    val hasChannelAbility =
        this?.cloudDevice?.channelEntityList?.find { it.num.toString() == channleNum }
            ?.hasAbility(ability) ?: false
    return ((this?.cloudDevice?.hasAbility(
        ability
    ) ?: false) || hasChannelAbility)
}

// 是否是零信道
fun Channel?.isZeroChannel(): Boolean {
    var value = false
    this?.let {
        // channelEntity takes precedence. Without it, any previewNo other than -1 marks a zero
        // channel, and a null receiver gives false.
        if (this.channelEntity != null) {
            value = this.channelEntity.isCloudZeroChannel
        } else if (this.previewNo != -1) {
            value = true
        }
    }
    return value
}

fun Device?.isPtzDevice(): Boolean {
    var value = false
    this?.let {
        if (!this.cloudDevice?.ability.isNullOrEmpty()) {
            // These are exact element matches on abilityArray, unlike the substring checks above,
            // and they run only when the ability string is non-empty.
            if (this.cloudDevice.abilityArray.contains("PTZ")
                || this.cloudDevice.abilityArray.contains("PT")
                || this.cloudDevice.abilityArray.contains("PT1")
                || this.cloudDevice.abilityArray.contains("PT2")
                || this.cloudDevice.abilityArray.contains("PTZS")
                || this.cloudDevice.abilityArray.contains("PTZ1")
                || this.cloudDevice.abilityArray.contains("PTZV1")
                || this.cloudDevice.abilityArray.contains("PTZSV2")
                || this.cloudDevice.abilityArray.contains("PTSV1")
            ) value = true
        }
    }
    return value
}


/**
 * 设备是否具备云端防区布防设置能力
 */
public fun Device?.hasDefenseSettingAbility(): Boolean {
    val cloudDevice = this?.cloudDevice ?: return false

    val abilityList = listOf(
        "MobileDetect", "AlarmMD", "HumanDetect",
        "HeaderDetect", "SMDH", "AiHuman",
        "AiCar", "SMDV", "ANIMAL",
        "SMDA", "MDW", "COMREGION",
        "AHR", "COMSEN", "COMSENV2",
        "MDS", "SmartTrack", "CheckBox",
        "Intelli", "RemoteIntelli", "AlarmSchedule"
    )
    val hasDefenseAbilityList = mutableListOf<String>()
    // Every matching ability is collected for the log instead of stopping at the first, and the
    // result is true if any matched.
    for (ability in abilityList) {
        if (cloudDevice.hasAbility(ability)) {
            hasDefenseAbilityList.add(ability)
        }
    }
    LogUtil.i("blue", "DeviceEntity hasDefenseSettingAbility = $hasDefenseAbilityList")
    return hasDefenseAbilityList.isNotEmpty()
}
