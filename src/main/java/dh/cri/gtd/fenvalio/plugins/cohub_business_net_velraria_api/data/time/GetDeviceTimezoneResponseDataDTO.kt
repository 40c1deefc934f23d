package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * 获取设备时区的返回参数
 */
class GetDeviceTimezoneResponseDataDTO : BaseResponseDataDTO() {
    /**
     * 时区索引
     */
    var timezoneIndex = 0

    /**
     * 时区描述
     */
    var timezoneDesc = ""
}
