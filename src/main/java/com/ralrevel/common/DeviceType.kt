/*
 * Enumerates the device kinds the code tells apart, with OTHER covering any kind not named
 * separately.
 */
package com.ralrevel.common

enum class DeviceType {
    NORMAL_IPC,
    NVR,
    ONE_DOOR,
    MULTI_DOOR,
    SMART_ELECTRICITY,
    SWITCH,
    CARE_SWITCH,
    DOORWAY,
    ALARM_DEVICE,
    LOCAL_ALARM_DEVICE,
    INDOOR_DEVICE,
    ARC_DEVICE,
    BLUETOOTH_CARD,
    WEB_CONTROL,
    RING_BELL,
    AC,
    AP,
    WebBridge,
    DOOR_BELL,
    HX_GAS_ALARM,
    HX_SMOKE_ALARM,
    OTHER
}
