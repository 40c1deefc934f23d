/*
 * Checks and enables a device's smart analysis detection types. detect builds a list of detection
 * subtypes from the abilities of each channel and of the whole device. It then asks
 * ProtocolJsonClient.serviceDetection whether those subtypes are enabled. execute builds a
 * per-channel map of the same type names set to "on" and pushes it through the remote config
 * sender. Both methods use the same private type helpers, so the names that are checked match the
 * names that are configured.
 */
package app.detection

import android.util.SparseArray
import com.talberel.autonet.smbcommonandroid.bean.ServiceDetectionParam
import com.talberel.base.business.BusinessException
import com.fendarel.AppRouter
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.galtedex.protocol.projson.ProtocolJsonClient
import helper.ChannelIdsHelper
import unnamed.DetectionResult

/**
 * 智能分析能力（deviceAbilityEnable）的检测与配置
 */
internal class AbilityDetectionTask : PlayerAbility() {

    /**
     * Only a non-null response whose success flag and data.result are both true counts as normal.
     * A null response or any false flag yields AbnormalResult.
     */
    override fun detect(deviceEntity: DeviceEntity): DetectionResult {
        return try {
            val param = ServiceDetectionParam().apply {
                deviceId = deviceEntity.deviceId
                channelIds = ChannelIdsHelper.getChannelIds(deviceEntity)
                detectionType = "deviceAbilityEnable"
                // Subtypes are deduplicated across channels, so two human-capable channels still
                // send a single human entry.
                detectionSubType = buildDetectionTypeList(deviceEntity)
            }
            val response = ProtocolJsonClient.serviceDetection(param)
            if (response != null && response.success && response.data.result) {
                DetectionResult.NormalResult.instance
            } else {
                DetectionResult.AbnormalResult()
            }
        } catch(e: Exception) {
            e.printStackTrace()
            // A BusinessException becomes FailResult. Any other exception is printed and then
            // propagated to the caller.
            if(e is BusinessException) {
                DetectionResult.FailResult()
            } else {
                throw e
            }
        }
    }

    /**
     * cache is not read. A null deviceId or sourceType is passed as an empty string, and a true
     * return from setChannelAbilities maps to PendingResult rather than NormalResult.
     */
    override fun execute(deviceEntity: DeviceEntity, cache: Any?): DetectionResult {
        return try {
            val sender = AppRouter.instance.getRemoteConfigSender()
            val entries = buildChannelAbilityMap(deviceEntity)
            val success = sender.setChannelAbilities(deviceEntity.deviceId ?: "", deviceEntity.sourceType ?: "", entries)
            if(success) {
                DetectionResult.PendingResult.instance
            } else {
                DetectionResult.AbnormalResult()
            }
        } catch(e: Exception) {
            e.printStackTrace()
            if(e is BusinessException) {
                DetectionResult.FailResult()
            } else {
                throw e
            }
        }
    }

    /**
     * An ability counts when either the channel or the device reports it. Human detection takes
     * only one branch: HumanDetect or HeaderDetect wins over SMDH or AiHuman, and humanDetectType
     * then picks the key name. For example, a channel with HeaderDetect on a device with AiHuman
     * gets the key "aiHuman".
     */
    private fun buildChannelAbilityMap(device: DeviceEntity, isNvrCasIpc: Boolean = false):
            SparseArray<HashMap<String, String>> {
        val entries = SparseArray<HashMap<String, String>>()
        device.deviceChannels.forEach { ch ->
            val item = HashMap<String, String>()
            if(ch.hasAbility("HumanDetect") || ch.hasAbility("HeaderDetect") ||
                device.hasAbility("HumanDetect") || device.hasAbility("HeaderDetect")) {
                item[humanDetectType(ch, device)] = "on"
            } else if(ch.hasAbility("SMDH") || ch.hasAbility("AiHuman") ||
                device.hasAbility("SMDH") || device.hasAbility("AiHuman")) {
                item[aiHumanDetectType(ch, device)] = "on"
            }
            // motionDetect is set on every channel, whatever its abilities.
            item["motionDetect"] = "on"
            if(ch.hasAbility("AiCar") || device.hasAbility("AiCar") ||
                ch.hasAbility("SMDV") || device.hasAbility("SMDV")) {
                item[aiCarDetectType(ch, device)] = "on"
            }
            if(ch.hasAbility("AiCar") || device.hasAbility("AiCar") ||
                ch.hasAbility("SMDV") || device.hasAbility("SMDV")) {
                item[aiCarDetectType(ch, device)] = "on"
            }
            if(ch.hasAbility("ANIMAL") || device.hasAbility("ANIMAL") ||
                ch.hasAbility("SMDA") || device.hasAbility("SMDA")) {
                item[animalDetectType(ch, device)] = "on"
            }
            // A channel id that is not an integer is stored under -1. Several such channels share
            // that key in the SparseArray, and the last one put is kept.
            entries.put(ch.channelId.toIntOrNull() ?: -1, item)
        }
        return entries
    }

    /**
     * Follows the same branches as buildChannelAbilityMap but collects only the type names. It
     * uses an insertion-ordered set, so each name appears once, in first-seen order. A device with
     * no channels gives an empty list; otherwise motionDetect is always present.
     */
    private fun buildDetectionTypeList(device: DeviceEntity, isNvrCasIpc: Boolean = false): List<String> {
        val set = linkedSetOf<String>()
        device.deviceChannels.forEach { ch ->
            val map = HashMap<String, String>()
            if(ch.hasAbility("HumanDetect") || ch.hasAbility("HeaderDetect") ||
                device.hasAbility("HumanDetect") || device.hasAbility("HeaderDetect")) {
                set.add(humanDetectType(ch, device))
            } else if(ch.hasAbility("SMDH") || ch.hasAbility("AiHuman") ||
                device.hasAbility("SMDH") || device.hasAbility("AiHuman")) {
                set.add(aiHumanDetectType(ch, device))
            }
            set.add("motionDetect")
            if(ch.hasAbility("AiCar") || device.hasAbility("AiCar") ||
                ch.hasAbility("SMDV") || device.hasAbility("SMDV")) {
                set.add(aiCarDetectType(ch, device))
            }
            if(ch.hasAbility("AiCar") || device.hasAbility("AiCar") ||
                ch.hasAbility("SMDV") || device.hasAbility("SMDV")) {
                set.add(aiCarDetectType(ch, device))
            }
            if(ch.hasAbility("ANIMAL") || device.hasAbility("ANIMAL") ||
                ch.hasAbility("SMDA") || device.hasAbility("SMDA")) {
                set.add(animalDetectType(ch, device))
            }
        }
        return set.toList()
    }



    /**
     * Later checks override earlier ones, so the priority is SMDH, then AiHuman, then HumanDetect,
     * then the headerDetect default. For example, a HumanDetect channel on a device reporting SMDH
     * yields "smdHuman". A null channel or device gives headerDetect.
     */
    private fun humanDetectType(ch: ChannelEntity?, device: DeviceEntity?): String {
        if(ch == null || device == null) return "headerDetect"
        var type = "headerDetect"
        if(ch.hasAbility("HumanDetect") || device.hasAbility("HumanDetect")) {
            type = "humanDetect"
        }
        if(ch.hasAbility("AiHuman") || device.hasAbility("AiHuman")) {
            type = "aiHuman"
        }
        if(ch.hasAbility("SMDH") || device.hasAbility("SMDH")) {
            type = "smdHuman"
        }
        return type
    }

    /**
     * SMDH overrides the aiHuman default; null arguments give aiHuman.
     */
    private fun aiHumanDetectType(ch: ChannelEntity?, device: DeviceEntity?): String {
        if(ch == null || device == null) return "aiHuman"
        var type = "aiHuman"
        if(ch.hasAbility("AiHuman") || device.hasAbility("AiHuman")) type = "aiHuman"
        if(ch.hasAbility("SMDH") || device.hasAbility("SMDH")) type = "smdHuman"
        return type
    }

    /**
     * SMDV takes priority and yields smdVehicle; otherwise, and for null arguments, the result is
     * aiCar.
     */
    private fun aiCarDetectType(ch: ChannelEntity?, device: DeviceEntity?): String {
        if(ch == null || device == null) return "aiCar"
        var type = "aiCar"
        if(ch.hasAbility("AiCar") || device.hasAbility("AiCar")) type = "aiCar"
        if(ch.hasAbility("SMDV") || device.hasAbility("SMDV")) type = "smdVehicle"
        return type
    }

    /**
     * SMDA yields smdAnimal; otherwise, and for null arguments, the result is animal.
     */
    private fun animalDetectType(ch: ChannelEntity?, device: DeviceEntity?): String {
        if(ch == null || device == null) return "animal"
        var type = "animal"
        if(ch.hasAbility("ANIMAL") || device.hasAbility("ANIMAL")) type = "animal"
        if(ch.hasAbility("SMDA") || device.hasAbility("SMDA")) type = "smdAnimal"
        return type
    }
}
