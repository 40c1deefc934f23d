package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums

/**
 * The device's numbering of its Wi-Fi capability codes (emWifiCaps) is not in the tree and is not
 * guessed: like the device model codes, the client code holds a marker that no device reports, so
 * a reported code maps to no type and the caps rules fall through to "not supported".
 */
private const val UNKNOWN_WIFI_CAP = Int.MIN_VALUE

/**
 * desc ： 设备 Wi-Fi 能力类型
 */
enum class WifiSupportTypeEnum(val value: Int, val type: String) {
    EM_WIFI_SUPPORT_CLIENT(UNKNOWN_WIFI_CAP, "client");

    companion object {
        /** The type of a reported capability code; null when the code is not known. */
        fun typeOf(value: Int): String? = values().firstOrNull { it.value == value }?.type

        fun getTypeByValue(value: Int): String? = typeOf(value)
    }
}
