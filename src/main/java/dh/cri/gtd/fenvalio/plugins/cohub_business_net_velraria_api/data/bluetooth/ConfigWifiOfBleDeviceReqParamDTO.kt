package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseRequestParamDTO

/**
 * 蓝牙设备配网 请求参数
 */
data class ConfigWifiOfBleDeviceReqParamDTO(
    // wifi 名
    @SerializedName("ssid")
    val ssid: String = "",
    // wifi 密码
    @SerializedName("password")
    val password: String = "",
    // 设备 初始化/鉴权 密码
    @SerializedName("devicePassword")
    val devicePassword: String = "",
    // 设备是否已初始化
    @SerializedName("isDeviceInitialized")
    val isDeviceInitialized: Boolean = false,
) : BaseRequestParamDTO()
