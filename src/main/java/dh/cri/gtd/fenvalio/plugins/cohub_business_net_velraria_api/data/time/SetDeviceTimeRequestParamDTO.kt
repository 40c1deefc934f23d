package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

/**
 * 设置设备时间的请求参数
 */
class SetDeviceTimeRequestParamDTO : BaseInSessionRequestParamDTO() {
    /**
     * 设备时间
     */
    var deviceTime: CommonTimeDTO = CommonTimeDTO()
}
