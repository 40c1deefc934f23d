package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * 获取设备激活信息 返回参数
 */
data class FetchBleActivationInfoResDataDTO(
    // 返回参数
    var sc : String = "",
    var isSupportInit : Boolean = false,
    var isSupportSoftAP : Boolean = false
) : BaseResponseDataDTO()
