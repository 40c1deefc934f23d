/*
 * Builds the list of per-device detection items and picks the handler that checks each one.
 * getDetectionItems walks a fixed, ordered list of detection types through addDetectionItem. That
 * function keeps a type only when the device passes the matching capability check, and otherwise
 * logs it and skips it. Most kept items start as PENDING with a Denied result. The privacy item is
 * settled at once from the device's own flags, and the two title rows carry view type 1001.
 * createDetectionHandler then maps an item's type to a new handler, or to null for rows that have
 * nothing to check.
 */
package unnamed

import com.ralrevel.bean.DeviceEntity
import com.ralrevel.common.DeviceType
import com.ralrevel.device_set.detection.Constants.DeviceDetectionType
import com.fendarel.RouterProviders
import com.galtedex.core.utils.AbilityUtils
import app.device2.DeviceApiProvider
import detection.AbilityDetection
import detection.AlarmMessageDetectionHandler
import detection.AlarmPlanDetection
import detection.CloudStorageDetectionHandler
import detection.DetectionAreaHandler
import detection.NotificationDetectionHandler
import detection.PrivacyModeDetectionHandler
import logger2.TraceLogger
import unnamed.DetectionResult.DefaultDetectionOptions
import unnamed.DetectionResult.Denied
import com.ralrevel.device_set.detection.DetectionAlarmChannel

object DetectionItemFactory {

    // 默认检测项列表
    private val defaultDetectionTypes = listOf(
        DeviceDetectionType.CloudStorageStatus,
        DeviceDetectionType.PrivacyModeStatus,
        DeviceDetectionType.MessageTitle,
        DeviceDetectionType.NotificationType,
        DeviceDetectionType.AlarmMessageType,
        DeviceDetectionType.SmartTitle,
        DeviceDetectionType.SmartDetectionType,
        DeviceDetectionType.DetectionAreaType,
        DeviceDetectionType.TimePeriod
    )

    // 不进行通知检测的设备类型
    private val notificationExemptTypes = listOf(
        DeviceType.AP,
        DeviceType.CARE_SWITCH,
        DeviceType.AC,
        DeviceType.WebBridge,
        DeviceType.NVR,
        DeviceType.RING_BELL
    )



    /**
     * The output keeps the order of items, minus the types that addDetectionItem rejects, so the
     * result can be empty if every type is rejected.
     */
    private fun buildDetectionItems(
        deviceEntity: DeviceEntity,
        items: List<DeviceDetectionType>
    ): List<DetectionItem> {
        return mutableListOf<DetectionItem>().also { list ->
            items.forEach { type ->
                addDetectionItem(list, deviceEntity, type)
            }
        }
    }

    /**
     * Each branch either yields an item or returns early, so list.add runs at most once per call.
     * A type with no branch falls into else and is dropped without a log entry.
     */
    private fun addDetectionItem(
        list: MutableList<DetectionItem>,
        deviceEntity: DeviceEntity,
        type: DeviceDetectionType
    ) {
        val item = when (type) {
            // Cloud storage is added for every device, with no capability check.
            DeviceDetectionType.CloudStorageStatus -> DetectionItem(
                type = DeviceDetectionType.CloudStorageStatus,
                status = DetectionStatus.PENDING,
                result = Denied(),
                device = deviceEntity
            )

            // Privacy needs no later check: the item is COMPLETED99 straight away, with
            // Denied(true) when privacy is open and DefaultDetectionOptions when it is closed. A
            // device without privacy support gets no item.
            DeviceDetectionType.PrivacyModeStatus -> if (deviceEntity.isSupportPrivacy) {
                DetectionItem(
                    type = DeviceDetectionType.PrivacyModeStatus,
                    status = DetectionStatus.COMPLETED99,
                    result = if (deviceEntity.isPrivacyOpen) Denied(true) else DefaultDetectionOptions,
                    device = deviceEntity
                )
            } else {
                // Returning here skips list.add, so the type is missing from the result rather
                // than present as a failed item.
                TraceLogger.debug("479027", "not added --$type ---")
                return
            }

            DeviceDetectionType.SmartDetectionType -> if (hasSmartDetectionAbility(deviceEntity)) {
                DetectionItem(
                    type = DeviceDetectionType.SmartDetectionType,
                    status = DetectionStatus.PENDING,
                    result = Denied(),
                    device = deviceEntity
                )
            } else {
                TraceLogger.debug("479027", "not added --$type ---")
                return
            }

            DeviceDetectionType.TimePeriod -> if (hasAlarmScheduleAbility(deviceEntity)) {
                DetectionItem(
                    type = DeviceDetectionType.TimePeriod,
                    status = DetectionStatus.PENDING,
                    result = Denied(),
                    device = deviceEntity
                )
            } else {
                TraceLogger.debug("479027", "not added --$type ---")
                return
            }

            DeviceDetectionType.DetectionAreaType -> if (hasDetectionAreaAbility(deviceEntity)) {
                DetectionItem(
                    type = DeviceDetectionType.DetectionAreaType,
                    status = DetectionStatus.PENDING,
                    result = Denied(),
                    device = deviceEntity
                )
            } else {
                TraceLogger.debug("479027", "not added --$type ---")
                return
            }

            // Device types listed in notificationExemptTypes, such as NVR, get no notification
            // item.
            DeviceDetectionType.NotificationType -> if (isNotExcludedFromNotification(deviceEntity)) {
                DetectionItem(
                    type = DeviceDetectionType.NotificationType,
                    status = DetectionStatus.PENDING,
                    result = Denied(),
                    device = deviceEntity
                )
            } else {
                TraceLogger.debug("479027", "not added --$type ---")
                return
            }

            // The item is kept only when the alarm channel reports subscription support for the
            // device's id.
            DeviceDetectionType.AlarmMessageType -> if (isDeviceListed(deviceEntity)) {
                DetectionItem(
                    type = DeviceDetectionType.AlarmMessageType,
                    status = DetectionStatus.PENDING,
                    result = Denied(),
                    device = deviceEntity
                )
            } else {
                TraceLogger.debug("479027", "not added --$type ---")
                return
            }

            // Title rows pass no status or result, so those come from DetectionItem's defaults.
            // They also have no handler in createDetectionHandler.
            DeviceDetectionType.MessageTitle -> DetectionItem(
                type = DeviceDetectionType.MessageTitle,
                device = deviceEntity,
                viewType = 1001
            )

            DeviceDetectionType.SmartTitle -> DetectionItem(
                type = DeviceDetectionType.SmartTitle,
                device = deviceEntity,
                viewType = 1001
            )

            else -> return
        }
        list.add(item)
    }

    /**
     * NVR devices are rejected before any ability lookup. Any other device qualifies if it has any
     * one of the three abilities.
     */
    private fun hasSmartDetectionAbility(deviceEntity: DeviceEntity): Boolean {
        if (deviceEntity.deviceType == DeviceType.NVR) return false
        return deviceEntity.hasAbility("CheckBox")
                || deviceEntity.hasAbility("Intelli")
                || deviceEntity.hasAbility("RemoteIntelli")
    }

    /**
     * Returns true when MDW is on the device itself or on at least one channel. For example, if
     * the device ability lacks MDW but its second channel has it, any returns true.
     */
    private fun hasDetectionAreaAbility(deviceEntity: DeviceEntity): Boolean {
        // 检查设备主能力
        if (AbilityUtils.containsAbility(deviceEntity.ability, "MDW")) return true
        // 检查通道能力
        return deviceEntity.deviceChannels.any { channel ->
            AbilityUtils.containsAbility(channel.channelAbility, "MDW")
        }
    }

    /**
     * This is the public entry point, and every call builds a new list from defaultDetectionTypes.
     */
    fun getDetectionItems(deviceEntity: DeviceEntity): List<DetectionItem> {
        return buildDetectionItems(
            deviceEntity,
            defaultDetectionTypes
        )
    }

    /**
     * Each call returns a new handler instance. DeviceSignalStrength reuses the cloud storage
     * handler. Every type not listed, including MessageTitle and SmartTitle, gives null, so
     * callers must handle a missing handler.
     */
    fun createDetectionHandler(detectionItem: DetectionItem): DeviceApiProvider? {
        return when (detectionItem.type) {
            DeviceDetectionType.CloudStorageStatus -> CloudStorageDetectionHandler()
            DeviceDetectionType.DeviceSignalStrength -> CloudStorageDetectionHandler()
            DeviceDetectionType.PrivacyModeStatus -> PrivacyModeDetectionHandler()
            DeviceDetectionType.SmartDetectionType -> AbilityDetection()
            DeviceDetectionType.TimePeriod -> AlarmPlanDetection()
            DeviceDetectionType.DetectionAreaType -> DetectionAreaHandler()
            DeviceDetectionType.NotificationType -> NotificationDetectionHandler()
            DeviceDetectionType.AlarmMessageType -> AlarmMessageDetectionHandler()
            else -> null
        }
    }



    fun isDeviceListed(deviceEntity: DeviceEntity): Boolean {
        deviceEntity.devType
        // A null deviceId is passed on as an empty string instead of null.
        return DetectionAlarmChannel.supportAlarmSubscribe(deviceEntity.deviceId ?: "")
    }



    fun hasDeviceAbilityEntries(deviceEntity: DeviceEntity): Boolean {
        // Returns false when deviceAbility is null or empty.
        return !deviceEntity.deviceAbility.isNullOrEmpty()
    }

    fun isNotExcludedFromNotification(deviceEntity: DeviceEntity): Boolean {
        deviceEntity.devType
        // This is a plain membership test; for example, a RING_BELL device returns false.
        return deviceEntity.deviceType !in notificationExemptTypes
    }

    fun hasAlarmScheduleAbility(
        deviceEntity: DeviceEntity,
        isNvrCasIpc: Boolean = false
    ): Boolean {
        // 检查设备主能力
        if (deviceEntity.hasAbility("AlarmSchedule")) return true
        // 检查通道能力
        return deviceEntity.deviceChannels.any { channel ->
            channel.hasAbility("AlarmSchedule")
        }
    }
    /**
     * Returns at the first non-empty ability value, checking the device level first and then the
     * channels in order. A device with a null or empty ability and no channels gives false.
     */
    fun hasAnyAbility(deviceEntity: DeviceEntity): Boolean {
        if (!deviceEntity.ability.isNullOrEmpty()) {
            return true
        }
        deviceEntity.deviceChannels.forEach {
            if (!it.channelAbility.isNullOrEmpty()) {
                return true
            }
        }
        return false
    }

}
