package com.ralrevel.add_device.data.model

/**
 * Device catalog prefixes, matched without case against a device's catalog (they are catalog
 * names, not resource ids).
 */
object StringRes2 {
    const val alarmStation = "ARC"
    const val doorbell = "DB"
    const val dvr = "DVR"
    const val nvr = "NVR"
    /** Recorders that add their cameras over the LAN or their own Wi-Fi. */
    const val wlan = "NVR"
    const val ipc = "IPC"
    const val ipcAlternate = "TS"
    const val catalogFamilyE = "EVS"
    const val catalogFamilyF = "HCVR"
    const val catalogFamilyK = "XVR"
}
