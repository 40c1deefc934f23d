package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.active

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * 通过NVR激活设备 请求结果 Data 类
 */
data class InitByNvrResDataDTO(var nToken: Int = 0) : BaseResponseDataDTO()
