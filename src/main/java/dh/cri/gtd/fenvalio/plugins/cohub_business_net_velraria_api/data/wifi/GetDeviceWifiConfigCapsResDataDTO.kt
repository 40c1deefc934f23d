package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.wifi

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/*
*
* 获取设备WiFi配置能力集接口
* */
data class GetDeviceWifiConfigCapsResDataDTO(
    /**
     * 是否设备支持配网，取值true 需要配置，false不需要配置
     * */
    @SerializedName(value = "supportWifiConfig")
    var supportWifiConfig: Boolean = false,
    @SerializedName(value = "support5GWifi")
    var support5GWifi: Boolean = false
):BaseResponseDataDTO()
