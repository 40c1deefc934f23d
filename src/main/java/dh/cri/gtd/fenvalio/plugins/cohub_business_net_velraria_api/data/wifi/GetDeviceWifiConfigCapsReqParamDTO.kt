package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.wifi

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

/*
*
* 获取设备WiFi配置能力集接口
* */
class GetDeviceWifiConfigCapsReqParamDTO: BaseInSessionRequestParamDTO()
