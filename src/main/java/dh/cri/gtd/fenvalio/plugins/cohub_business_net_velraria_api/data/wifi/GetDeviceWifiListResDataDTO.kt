package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.wifi

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/*
*
* 获取设备WiFi列表接口
* */
data class GetDeviceWifiListResDataDTO(
    /**
     * 当前连接的wifi名称
     * */
    @SerializedName(value = "currentWifiName")
    var currentWifiName: String = "",
    /**
     * Wi-Fi列表
     * */
    @SerializedName(value = "wifiList")
    var wifiList: List<WifiInfoDTO> = listOf()
):BaseResponseDataDTO()
