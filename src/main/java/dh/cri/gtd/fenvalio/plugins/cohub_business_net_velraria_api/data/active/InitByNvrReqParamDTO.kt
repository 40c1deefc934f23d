package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.active

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

/**
 * 通过NVR激活设备 请求参数类
 *
 */
data class InitByNvrReqParamDTO(
    var deviceIp: String = "",
    var password: String = ""
) : BaseInSessionRequestParamDTO()
