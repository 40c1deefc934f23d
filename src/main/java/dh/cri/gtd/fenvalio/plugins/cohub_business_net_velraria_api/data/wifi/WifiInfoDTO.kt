package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.wifi

import com.google.gson.annotations.SerializedName

/**
 * Has a no-arg constructor, so Gson keeps these defaults for missing keys. The algorithm key here
 * is encrAlgr, not encryptionMode as in the set request.
 */
class WifiInfoDTO {
    /**
     * WiFi名称
     * */
    @SerializedName(value = "wifiName")
    var wifiName: String = ""
    /**
     * wifi信号强度
     * */
    @SerializedName(value = "wifiStrength")
    var wifiStrength: Int = 0
    /**
     * 加密模式
     * NONE("0"),
     * WEP("1"),
     * WPA("2"),
     * WPAPSK("3"),
     * WPA2("4"),
     * WPA2PSK("5");
     * */
    @SerializedName(value = "authMode")
    var authMode: Int = 0
    /**
     * 加密算法
     * OPEN("0"),
     * WEP("1"),
     * TKIP("2"),
     * AES("4");
     * */
    @SerializedName(value = "encrAlgr")
    var encrAlgr: Int = 0
    /*
     是否支持加密，true 支持加密，false 不加密
    * */
    @SerializedName(value = "supportEncryption")
    var supportEncryption: Boolean = false
}
