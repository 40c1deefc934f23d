package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * 获取夏令时配置的返回参数
 */
class GetDstConfigResponseDataDTO : BaseResponseDataDTO() {
    /**
     * 是否启用夏令时
     */
    var dstEnable = false

    /**
     * 是否启用星期
     */
    var weekEnable = false

    /**
     * 夏令时开始时间
     */
    var dstStartTime: CommonTimeDTO = CommonTimeDTO()

    /**
     * 夏令时结束时间
     */
    var dstEndTime: CommonTimeDTO = CommonTimeDTO()
}
