package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionChannelRequestParamDTO

/**
 * 请求参数-获取设备智能移动侦测能力集
 *
 */
class GetDeviceSmartMotionDetectCapsReqParamDTO : BaseInSessionChannelRequestParamDTO()
