/*
 * Carries credentials and optional contact details for initializing a Bluetooth LE device, with
 * Gson writing each field under its listed JSON key.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseRequestParamDTO

/**
 * Phone and mail stay null unless a caller supplies them.
 */
data class InitBleDeviceReqParamDTO(
    // 用户名
    @SerializedName("userName")
    val userName: String = "admin",
    // 密码
    @SerializedName("password")
    val password: String = "",
    // 手机号
    @SerializedName("cellPhone")
    val cellPhone: String? = null,
    // 邮箱
    @SerializedName("mail")
    val mail: String? = null
) : BaseRequestParamDTO() {

}
