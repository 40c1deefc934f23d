package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

/**
 * 设置夏令时配置的请求参数
 */
class SetDstConfigRequestParamDTO : BaseInSessionRequestParamDTO() {
    /**
     * 是否启用夏令时
     */
    var dstEnable = false

    /**
     * 夏令时结束时间
     */
    var dstEndTime: CommonTimeDTO? = null

    /**
     * 夏令时开始时间
     */
    var dstStartTime: CommonTimeDTO? = null

    /**
     * 是否启用星期
     */
    var weekEnable = false
}
