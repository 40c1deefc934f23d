/*
 * Carries a device's port, MAC, serial and IP; being Serializable, it can also pass through Java
 * object serialization besides Gson mapping.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 预处理设备参数
 */
class PreDmssPlayParamDTO : Serializable {

    @SerializedName("port")
    var port: Int = 0

    @SerializedName("deviceMac")
    var deviceMac: String = ""

    @SerializedName("deviceSn")
    var deviceSn: String = ""

    @SerializedName("ip")
    var ip: String = ""
}
