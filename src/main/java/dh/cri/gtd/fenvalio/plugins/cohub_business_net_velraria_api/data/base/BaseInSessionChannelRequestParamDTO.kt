package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base

/** Parameters of an in-session call that concerns one channel of the device. */
open class BaseInSessionChannelRequestParamDTO : BaseInSessionRequestParamDTO() {
    var channel = 0
}
