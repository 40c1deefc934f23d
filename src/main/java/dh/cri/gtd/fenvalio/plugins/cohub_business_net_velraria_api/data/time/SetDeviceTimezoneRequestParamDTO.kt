package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

/**
 * 设置设备时区的请求参数
 */
class SetDeviceTimezoneRequestParamDTO : BaseInSessionRequestParamDTO() {
    /**
     * 时区索引
     */
    var timezoneIndex = 0

    /**
     * 时区描述
     */
    var timezoneDesc = ""
}
