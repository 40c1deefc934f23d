/*
 * Response payload returning the video analysis recognition distance as a nullable integer,
 * matching the request field.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

class VideoAnalyseRuleResponseDto : BaseResponseDataDTO() {
    /// 识别距离
    var recognizeDistance: Int? = null

}
