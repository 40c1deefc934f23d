/*
 * Extension functions on a nullable Device answer capability questions by checking ability names
 * either on the cloud device or on the entity of each channel in channelList, and a null receiver
 * yields false or null. isVQSWithResolution combines two device-level checks, then loads the
 * channels stored for the device's serial number through ChannelDao. A top-level helper reads an
 * image URL from a JSON object keyed by the enum constant's name, and getDeviceCapBean parses the
 * caps JSON into DeviceCaps through Gsoner.
 */
package com.mm.android.care.common.entity

import android.text.TextUtils
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.base.cloud.db.dao.ChannelDao
import com.mm.android.care.common.dmss.gson.Gsoner
import com.mm.android.care.common.entity.cloud.DeviceCaps
import com.ralrevel.constant.DeviceModelImageType
import com.mm.android.care.common.entity.db.Device
import com.mm.android.care.common.utils.LogUtil
import org.json.JSONObject

/**
 * Device类的扩展函数
 */

/**
 *  判断通道是否支持指定能力，指定通道号时只判断该通道
 */
fun Device?.isChannelSupportAbility(
    channelAbility: String,
    specifiedChannelId: Int? = null
): Boolean {
    this ?: return false
    val channelList = this?.channelList
    // Without an id, any channel with the ability gives true; with an id, only the first channel
    // whose num matches is checked, and no match gives false.
    return if (specifiedChannelId == null) {
        channelList?.any{ it.channelEntity?.hasAbility(channelAbility)?:false }?:false
    } else {
        channelList?.find { it.channelEntity?.num == specifiedChannelId }?.channelEntity?.hasAbility(channelAbility) ?: false
    }
}

fun Device?.multipleChannelSupport(
    channelAbility: String
): Boolean {
    this ?: return false
    val channelList = this.channelList
    // Null channel entities count as not supporting; for example three channels with two
    // supporting gives 2, which is more than 1, so true, while a single supporting channel gives
    // false.
    val supportChannelCount = channelList.map { it.channelEntity }.count { it?.hasAbility(channelAbility) ?: false }
    return supportChannelCount > 1
}

fun Device?.hasDefenseSettingAbility(): Boolean {
    val cloudDevice = this?.cloudDevice ?: return false
    // Devices that are not Paas devices give false whatever abilities they report.
    if (!cloudDevice.isPaasDevice) return false
    // The device qualifies when it reports at least one of these names; the matching names are
    // logged.
    val ability = arrayListOf(
        "MobileDetect",
        "AlarmMD",
        "HumanDetect",
        "HeaderDetect",
        "SMDH",
        "AiHuman",
        "AiCar",
        "SMDV",
        "ANIMAL",
        "SMDA",
        "MDW",
        "COMREGION",
        "AHR",
        "COMSEN",
        "COMSENV2",
        "MDS",
        "SmartTrack",
        "CheckBox",
        "AlarmSchedule"
    ).filter { cloudDevice.hasAbility(it) }
    LogUtil.i("blue", "DeviceEntity hasDefenseSettingAbility = $ability")
    return ability.isNotEmpty()
}

fun Device?.isVQSWithResolution(): Boolean {
    var isVQSWithResolution = false
    // The database lookup runs only for multi-eye or VQS devices; any other device returns false
    // without querying.
    if (isDualEye() || isDeviceWithVQS() ){
        //有vqs或多目时，判断通道是否有分辨率
        val channelEntities = ChannelDao.getInstance(
            ProviderManager.getAppProvider().appContext,
            ProviderManager.getAccountCustomProvider().getUsername(3)
        ).getChannelListBySN(this?.cloudDevice?.sn)
        for (entity in channelEntities) {
            // A channel counts when its resolutions text is neither empty nor the literal "[]",
            // and the first such channel ends the loop.
            if (!TextUtils.isEmpty(entity.resolutions) && "[]" != entity.resolutions) {
                isVQSWithResolution = true
                break
            }
        }
    }
    return isVQSWithResolution
}

/**
 * 能力集中包含MultiFlag
 * @return 是否是多目设备
 */
fun Device?.isDualEye(): Boolean {
    return this?.cloudDevice?.ability?.contains("MultiFlag") ?: false
}

fun Device?.isDualEyeAndSupportChannelAbility(
    channelAbility: String
): Boolean {
    this?.let {
        // Only the channel whose num is 0 is checked.
        return it.isDualEye() && it.isChannelSupportAbility(channelAbility, 0)
    }?:run {return false}
}

/**
 * 支持VQS判断
 * @return 是否是VQS设备
 */
fun Device?.isDeviceWithVQS(): Boolean {
    return this?.cloudDevice?.ability?.contains("VQS") ?: false
}

fun Device?.hasChannelSupport(
    channelAbility: String
): Boolean {
    if (this == null) return false
    // Unlike multipleChannelSupport, one supporting channel is enough here.
    return this.channelList.map { it.channelEntity }.any { it?.hasAbility(channelAbility) ?: false }
}

fun getDeviceImageUrlByType(
    deviceModelImageJson: String?,
    deviceModelImageType: DeviceModelImageType
): String {
    var imageUrl = ""
    if (!TextUtils.isEmpty(deviceModelImageJson)) {
        try {
            // Invalid JSON throws, which is caught and logged, leaving the empty URL; a missing
            // key also yields an empty string from optString.
            val jsonObject = JSONObject(deviceModelImageJson ?: "")
            imageUrl = jsonObject.optString(deviceModelImageType.name)
            //字符串"null"视为没有图片地址
            if (imageUrl.equals("null", ignoreCase = true)) {
                imageUrl = ""
            }
        } catch (e: Exception) {
            LogUtil.e("blue", "getDeviceImageUrlByType error = $e")
        }
    }
    LogUtil.i("blue", "getDeviceImageUrlByType imageUrl = $imageUrl")
    return imageUrl
}

fun Device?.getDeviceCapBean(): DeviceCaps? {
    val caps = this?.cloudDevice?.caps ?: return null
    // A null caps string returns null without calling the parser.
    return Gsoner.getInstance().fromJson(caps,DeviceCaps::class.java)
}
