/*
 * Checks and enables a device's smart-detection abilities as one LinkState step. detect turns
 * device- and channel-level ability flags into ability names and asks the service-detection API
 * whether they are enabled. process turns the same flags into a per-channel map with each ability
 * set to "on" and passes it to DetectionAlarmChannel. Both builders use the same flag-to-name
 * rules through the helper type functions. A server rejection gives Denied, a BusinessException
 * gives Failed, and any other exception is rethrown.
 */
package detection

import android.util.SparseArray
import app.device2.getChannelIds
import com.talberel.autonet.smbcommonandroid.bean.ServiceDetectionParam
import com.talberel.autonet.smbcommonandroid.bean.ServiceDetectionResp
import com.talberel.base.business.BusinessException
import com.ralrevel.device_set.detection.DetectionAlarmChannel
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.galtedex.protocol.projson.SmbCommonApiFacade
import unnamed.DetectionResult
import java.util.HashMap

class AbilityDetection : LinkState() {

    override fun detect(deviceEntity: DeviceEntity): DetectionResult {
        return try {
            val serviceDetectionParam = ServiceDetectionParam().apply {
                deviceId = deviceEntity.deviceId
                channelIds = deviceEntity.getChannelIds()
                detectionType = "deviceAbilityEnable"
                // The subtype list is the deduplicated union of ability names across all channels,
                // built by the same rules as the per-channel map that process sends.
                detectionSubType = collectAbilityNames(deviceEntity)
            }
            val serviceDetectionResp: ServiceDetectionResp? =
                SmbCommonApiFacade.serviceDetection(serviceDetectionParam)
            // The response counts as enabled only if it is non-null, flagged successful and its
            // data result is true; anything else, including a null response, is Denied.
            if (serviceDetectionResp != null && serviceDetectionResp.success && serviceDetectionResp.data.result) {
                DetectionResult.DefaultDetectionOptions
            } else {
                DetectionResult.Denied()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Only BusinessException is turned into Failed; every other exception is printed and
            // then rethrown to the caller.
            when (e) {
                is BusinessException -> DetectionResult.Failed()
                else -> throw e
            }
        }
    }

    override fun process(
        deviceEntity: DeviceEntity,
        cache: Any?
    ): DetectionResult {
        return try {
            // A null deviceId or sourceType is passed as an empty string, and a true return from
            // queryChannelAbility is reported as Applied.
            if (DetectionAlarmChannel.queryChannelAbility(
                    deviceEntity.deviceId ?: "",
                    deviceEntity.sourceType ?: "",
                    buildChannelAbilityMap(deviceEntity),
                )
            ) {
                DetectionResult.Applied
            } else {
                DetectionResult.Denied()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            when (e) {
                is BusinessException -> DetectionResult.Failed()
                else -> throw e
            }
        }
    }


    /**
     * Keys are numeric channel ids, and each value maps ability names to "on"; a device with no
     * channels yields an empty array.
     */
    private fun buildChannelAbilityMap(
        deviceEntity: DeviceEntity,
        isNvrCasIpc: Boolean = false,
    ): SparseArray<HashMap<String, String>> {
        val channelAbilityMap = SparseArray<HashMap<String, String>>()
        val channelList = deviceEntity.deviceChannels
        for (channelEntity in channelList) {
            val abilityList = HashMap<String, String>()
            // Human detection has two exclusive branches: HumanDetect or HeaderDetect on either
            // the channel or the device takes the first one, and only when neither is present does
            // the SMDH/AiHuman branch run; a flag on the device alone is enough for every channel.
            if (channelEntity.hasAbility("HumanDetect") ||
                channelEntity.hasAbility("HeaderDetect") ||
                deviceEntity.hasAbility("HumanDetect") ||
                deviceEntity.hasAbility("HeaderDetect")
            ) {
                abilityList[humanType(channelEntity, deviceEntity)] = "on"
            } else if (channelEntity.hasAbility("SMDH") ||
                channelEntity.hasAbility("AiHuman") ||
                deviceEntity.hasAbility("SMDH") ||
                deviceEntity.hasAbility("AiHuman")
            ) {
                abilityList[aiHumanType(channelEntity, deviceEntity)] = "on"
            }
            // motionDetect is switched on for every channel regardless of its flags.
            abilityList["motionDetect"] = "on"

            if (channelEntity.hasAbility("AiCar") ||
                deviceEntity.hasAbility("AiCar") ||
                channelEntity.hasAbility("SMDV") ||
                deviceEntity.hasAbility("SMDV")
            ) {
                abilityList[vehicleType(channelEntity, deviceEntity)] = "on"
            }
            if (channelEntity.hasAbility("ANIMAL") ||
                deviceEntity.hasAbility("ANIMAL") ||
                channelEntity.hasAbility("SMDA") ||
                deviceEntity.hasAbility("SMDA")
            ) {
                abilityList[animalType(channelEntity, deviceEntity)] = "on"
            }
            // A channelId that does not parse as an Int is stored under -1, and SparseArray.put
            // replaces any earlier value under the same key, so several such channels keep only
            // the last map.
            channelAbilityMap.put(channelEntity.channelId.toIntOrNull() ?: -1, abilityList)
        }
        return channelAbilityMap
    }

    private fun collectAbilityNames(
        deviceEntity: DeviceEntity,
        isNvrCasIpc: Boolean = false,
    ): List<String> {
        // A set is used so that a name contributed by many channels appears once, and mutableSetOf
        // keeps insertion order; for example, a channel with HumanDetect followed by a channel
        // with AiCar gives [humanDetect, motionDetect, aiCar].
        val abilityNames = mutableSetOf<String>()
        val channelList = deviceEntity.deviceChannels
        for (channelEntity in channelList) {
            val abilityList = HashMap<String, String>()
            if (channelEntity.hasAbility("HumanDetect") ||
                channelEntity.hasAbility("HeaderDetect") ||
                deviceEntity.hasAbility("HumanDetect") ||
                deviceEntity.hasAbility("HeaderDetect")
            ) {
                abilityNames.add(humanType(channelEntity, deviceEntity))
            } else if (channelEntity.hasAbility("SMDH") ||
                channelEntity.hasAbility("AiHuman") ||
                deviceEntity.hasAbility("SMDH") ||
                deviceEntity.hasAbility("AiHuman")
            ) {
                abilityNames.add(aiHumanType(channelEntity, deviceEntity))
            }
            abilityNames.add("motionDetect")
            if (channelEntity.hasAbility("AiCar") ||
                deviceEntity.hasAbility("AiCar") ||
                channelEntity.hasAbility("SMDV") ||
                deviceEntity.hasAbility("SMDV")
            ) {
                abilityNames.add(vehicleType(channelEntity, deviceEntity))
            }
            if (channelEntity.hasAbility("ANIMAL") ||
                deviceEntity.hasAbility("ANIMAL") ||
                channelEntity.hasAbility("SMDA") ||
                deviceEntity.hasAbility("SMDA")
            ) {
                abilityNames.add(animalType(channelEntity, deviceEntity))
            }
        }
        return abilityNames.toList()
    }

    /**
     * Returns "smdAnimal" when SMDA is on the channel or the device, otherwise "animal"; a null
     * argument also gives "animal".
     */
    private fun animalType(
        channelEntity: ChannelEntity?,
        deviceEntity: DeviceEntity?
    ): String {
        var type = "animal"
        if (channelEntity != null && deviceEntity != null) {
            if (channelEntity.hasAbility("ANIMAL") || deviceEntity.hasAbility("ANIMAL")) {
                type = "animal"
            }
            if (channelEntity.hasAbility("SMDA") || deviceEntity.hasAbility("SMDA")) {
                type = "smdAnimal"
            }
        }
        return type
    }


    /**
     * SMDV on the channel or the device gives "smdVehicle", which overrides AiCar; otherwise, or
     * with a null argument, the result is "aiCar".
     */
    private fun vehicleType(channelEntity: ChannelEntity?, deviceEntity: DeviceEntity?): String {
        var type = "aiCar"
        if (channelEntity != null && deviceEntity != null) {
            if (channelEntity.hasAbility("AiCar") || deviceEntity.hasAbility("AiCar")) {
                type = "aiCar"
            }
            if (channelEntity.hasAbility("SMDV") || deviceEntity.hasAbility("SMDV")) {
                type = "smdVehicle"
            }
        }
        return type
    }

    private fun humanType(
        channelEntity: ChannelEntity?,
        deviceEntity: DeviceEntity?,
    ): String {
        // The default applies when only HeaderDetect is present or when an argument is null; for
        // example, a channel with HumanDetect whose device also has SMDH yields "smdHuman".
        var type = "headerDetect"
        // Later checks take precedence: SMDH over AiHuman over HumanDetect
        if (channelEntity != null && deviceEntity != null) {
            if (channelEntity.hasAbility("HumanDetect") ||
                deviceEntity.hasAbility("HumanDetect")
            ) {
                type = "humanDetect"
            }
            if (channelEntity.hasAbility("AiHuman") ||
                deviceEntity.hasAbility("AiHuman")
            ) {
                type = "aiHuman"
            }
            if (channelEntity.hasAbility("SMDH") ||
                deviceEntity.hasAbility("SMDH")
            ) {
                type = "smdHuman"
            }
        }
        return type
    }

    /**
     * This is reached only when neither HumanDetect nor HeaderDetect is present: SMDH on the
     * channel or the device gives "smdHuman", otherwise the result is "aiHuman".
     */
    private fun aiHumanType(
        channelEntity: ChannelEntity?,
        deviceEntity: DeviceEntity?
    ): String {
        var type = "aiHuman"
        if (channelEntity != null && deviceEntity != null) {
            if (channelEntity.hasAbility("AiHuman")
                || deviceEntity.hasAbility("AiHuman")
            ) {
                type = "aiHuman"
            }
            if (channelEntity.hasAbility("SMDH") ||
                deviceEntity.hasAbility("SMDH")
            ) {
                type = "smdHuman"
            }
        }
        return type
    }

}
