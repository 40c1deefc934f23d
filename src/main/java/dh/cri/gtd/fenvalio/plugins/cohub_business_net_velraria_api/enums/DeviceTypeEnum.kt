/*
 * Maps device type names to enum constants and offers two companion helpers.
 * getAvailableDeviceTypes picks one of two fixed lists of type strings, depending on
 * ActivityProvider.isEnabled(). getDeviceRealType turns a reported type and subtype into the more
 * specific type string.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums

import android.util.Log
import provider.ActivityProvider

/**
 * 设备类型枚举
 * @property deviceType String
 */
enum class DeviceTypeEnum(val deviceType: String) {

    IPC("IPC"),
    ITC("ITC"),
    IPC_2("IPC-2"),
    SD("SD"),
    PTZ("PTZ"),
    TPC("TPC"),
    TPC_BF("TPC-BF"),
    NVR("NVR"),
    XVR("XVR"),
    DVR("DVR"),
    HCVR("HCVR"),
    ARC("ARC"),
    TS("TS"),
    WB("WB"),
    AC("AC"),
    AP("AP"),
    BSC("BSC"),
    VTO("VTO"),
    VTH("VTH"),
    VTS("VTS"),
    ASA("ASA"),
    BSC_ASI("BSC_ASI"),
    BSC_ASC("BSC_ASC"),
    IPS("IPS"),
    IVSS("IVSS"),
    ;

    companion object {
        /**
         * applet mode
         * @return List<String>
         */
        @JvmStatic
        fun getAvailableDeviceTypes(): List<String> {
            // The enabled branch gives 21 strings. It leaves out VTO, VTH, VTS and ARC but adds
            // ASA, and it puts AP, AC and WB before BSC. The map keeps this order in the result.
            return if (ActivityProvider.isEnabled()) { //applet

                Log.e("CoHubTool", ActivityProvider.isEnabled().toString())
                listOf(
                    IPC,
                    ITC,
                    IPC_2,
                    SD,
                    PTZ,
                    TPC,
                    TPC_BF,
                    NVR,
                    XVR,
                    DVR,
                    HCVR,
                    TS,
                    AP,
                    AC,
                    WB,
                    BSC,
                    ASA,
                    BSC_ASI,
                    BSC_ASC,
                    IPS,
                    IVSS
                ).map { it.deviceType }
            } else {
                // The other branch gives 24 strings. It keeps VTO, VTH, VTS and ARC, leaves out
                // ASA, and places BSC and ARC before AP, AC and WB.
                listOf(
                    IPC,
                    ITC,
                    IPC_2,
                    SD,
                    PTZ,
                    TPC,
                    TPC_BF,
                    NVR,
                    XVR,
                    DVR,
                    HCVR,
                    TS,
                    VTO,
                    VTH,
                    VTS,
                    BSC,
                    ARC,
                    AP,
                    AC,
                    WB,
                    BSC_ASI,
                    BSC_ASC,
                    IPS,
                    IVSS
                ).map { it.deviceType }
            }

        }


        /**
         * Only TS and BSC are refined by subtype, using exact, case-sensitive matching. A TS
         * device whose subtype is AC, AP or WB becomes that subtype, so ("TS", "WB") gives "WB",
         * while ("TS", "X") stays "TS".
         */
        @JvmStatic
        fun getDeviceRealType(deviceType: String, deviceSubType: String): String =
            when (deviceType) {
                TS.deviceType -> {
                    if (deviceSubType == AC.deviceType) {
                        return AC.deviceType
                    }

                    if (deviceSubType == AP.deviceType) {
                        return AP.deviceType
                    }

                    if (deviceSubType == WB.deviceType) {
                        return WB.deviceType
                    }
                    return TS.deviceType
                }

                // BSC becomes BSC_ASI or BSC_ASC only when the subtype equals one of them. Any
                // deviceType other than TS or BSC is returned unchanged, and its subtype is
                // ignored.
                BSC.deviceType -> {
                    if (deviceSubType == BSC_ASI.deviceType) {
                        return BSC_ASI.deviceType
                    }
                    if (deviceSubType == BSC_ASC.deviceType) {
                        return BSC_ASC.deviceType
                    }
                    return BSC.deviceType
                }

                else -> deviceType
            }
    }
}
