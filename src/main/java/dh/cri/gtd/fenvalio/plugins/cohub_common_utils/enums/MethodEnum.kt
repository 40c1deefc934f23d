/*
 * Pairs each of eleven constants with a camelCase string in methodName, so the exposed text stays
 * fixed when a constant is renamed.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.enums

enum class MethodEnum(val methodName: String) {
    GET_AVAILABLE_IP_LIST_BY_PING("getAvailableIpListByPing"),
    DES_ENCRYPT("desEncrypt"),
    PING_SINGLE_ADDRESS("pingSingleAddress"),
    CHECK_PORT_AVAILABLE("checkPortAvailable"),
    GET_AVAILABLE_PORT("getAvailablePort"),
    GET_PHONE_WIRED_CONNECTION("getPhoneWiredConnection"),
    GET_WIFI_FREQUENCY("getWifiFrequency"),
    /**
     * This string spells WiFi with a capital F, unlike Wifi in the other entries, so its exact
     * text must be kept.
     */
    CHECK_WIFI_SUPPORT_NO_PASSWORD("checkWiFiSupportNoPassword"),
    FOLDER_EXISTS("folderExists"),
    GET_APPLICATION_SUPPORT_STORAGE_PATH("getApplicationSupportStoragePath"),
    GET_WIFI_EXTRA_INFO("getWifiExtraInfo")
}
