package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

/**
 * 设置NTP配置的请求参数
 */
class SetNtpConfigRequestParamDTO : BaseInSessionRequestParamDTO() {
    /**
     * 是否使能NTP对时功能
     */
    var ntpEnable = false

    /**
     * NTP端口
     */
    var ntpPort = 0

    /**
     * NTP校时间隔
     */
    var ntpUpgradeInterval = 0

    /**
     * NTP服务器地址
     */
    var ntpServerAddress = ""
}
