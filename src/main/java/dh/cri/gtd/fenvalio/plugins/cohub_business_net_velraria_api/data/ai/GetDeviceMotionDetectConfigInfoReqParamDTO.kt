package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionChannelRequestParamDTO

/**
 * @description: 获取设备移动侦测配置信息请求参数
 */
class GetDeviceMotionDetectConfigInfoReqParamDTO : BaseInSessionChannelRequestParamDTO()
