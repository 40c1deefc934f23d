package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * 蓝牙设备开启热点 返回参数
 */
data class EnableSoftAPResDataDTO(
    // 返回参数
    var ssid: String = "",
) : BaseResponseDataDTO()
