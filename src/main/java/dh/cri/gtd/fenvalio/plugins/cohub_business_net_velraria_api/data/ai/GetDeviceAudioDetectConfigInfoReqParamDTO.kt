package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

/**
 * @description: 获取设备移动侦测声音报警状态配置信息请求参数
 */
class GetDeviceAudioDetectConfigInfoReqParamDTO : BaseInSessionRequestParamDTO()
