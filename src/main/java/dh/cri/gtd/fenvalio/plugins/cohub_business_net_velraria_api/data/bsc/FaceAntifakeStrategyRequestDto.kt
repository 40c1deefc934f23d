/*
 * Request payload with one optional face anti-spoofing level; null means no level has been given.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class FaceAntifakeStrategyRequestDto: BaseInSessionRequestParamDTO() {
    /// 人脸防伪精度
    var level: Int? = null
}
