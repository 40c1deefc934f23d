/*
 * Gathers device type strings as read-only singleton properties, so each spelling, including the
 * hyphen and underscore forms, is defined once.
 */
package app.device3

/**
 * 设备类型常量。
 */
object DeviceType2 {
    val nvr = "NVR"
    val hcvr = "HCVR"
    val dvr = "DVR"
    val xvr = "XVR"
    val ipc = "IPC"
    val arc = "ARC"
    val sd = "SD"
    val ipdome = "IPDOME"
    val tpcSd = "TPC-SD"
    val itc = "ITC"
    val db = "DB"
    val ds = "DS"
    val bsc = "BSC"
    val bscFasi = "BSC_FASI"
}
