package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

/**
 * get access control capability
 */
class ACCapsRequestDto : BaseInSessionRequestParamDTO() {

    /**
     * 是否支持指纹
     */
    var supportFingerPrint: Boolean? = null

    /**
     * 是否支持刷卡验证
     */
    var hasCardAuth: Boolean? = null

    /**
     * 是否支持人臉验证
     */
    var hasFaceAuth: Boolean? = null

    /**
     * 是否支持开门提示信息
     */
    var supportOpenDoorPromptMode: Boolean? = null

}
