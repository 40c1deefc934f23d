package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * 获取设备出厂编号 返回参数
 */
data class FetchBleScResDataDTO(
    // 返回参数
    var sc : String = ""
) : BaseResponseDataDTO()
