package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ap

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * 配置AP Wi-Fi配置向导 返回数据
 */
class SetApWizardConfigResDataDTO : BaseResponseDataDTO()
