package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * 获取设备时间的返回参数
 */
class GetDeviceTimeResponseDataDTO : BaseResponseDataDTO() {
    /**
     * 设备时间
     */
    var deviceTime: CommonTimeDTO = CommonTimeDTO()
}
