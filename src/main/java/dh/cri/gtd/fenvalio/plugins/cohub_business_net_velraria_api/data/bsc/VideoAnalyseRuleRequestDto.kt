/*
 * Request payload with a single optional recognition distance for video analysis rules, null until
 * assigned.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class VideoAnalyseRuleRequestDto: BaseInSessionRequestParamDTO() {
    /// 识别距离
    var recognizeDistance: Int? = null
}
