package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.wifi

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionChannelRequestParamDTO

//设置设备WiFi接口请求参数

data class SetDeviceWifiConfigReqParamDTO (
    /**
    * WiFi名称
     * */
    @SerializedName(value = "wifiName")
    var wifiName: String = "",
    /**
     * WiFi密码
     * */
    @SerializedName(value = "password")
    var password: String = "",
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
    var authMode: Int = 0,
    /**
     * 加密算法
     * OPEN("0"),
     * WEP("1"),
     * TKIP("2"),
     * AES("4");
     * */
    @SerializedName(value = "encryptionMode")
    var encryptionMode: Int = 0

): BaseInSessionChannelRequestParamDTO() {

}
