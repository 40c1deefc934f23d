/*
 * Response counterpart of the anti-spoofing request, carrying the same nullable level field back.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

class FaceAntifakeStrategyResponseDto : BaseResponseDataDTO() {
    /// 人脸防伪精度
    var level: Int? = null
}
