package com.ralrevel.device_set.detection

object Constants {
    enum class DetectionSetModel {
        SWITCH_MODEL,
        ROUTER_MODEL
    }

    /** The rows of the device check: titles, and the items that are checked. */
    enum class DeviceDetectionType {
        NormalTitle,
        ErrorTopTitle,
        DeviceSignalStrength,
        CloudStorageStatus,
        PrivacyModeStatus,
        MessageTitle,
        NotificationType,
        AlarmMessageType,
        SmartTitle,
        SmartDetectionType,
        DetectionAreaType,
        TimePeriod
    }
}
