package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * 蓝牙设备配网 返回参数
 */
data class ConfigWifiOfBleDeviceResDataDTO(
    // 返回参数
    // 设备码
    var sn: String = "",
    // 出厂编号
    var sc: String = "",
) : BaseResponseDataDTO()
