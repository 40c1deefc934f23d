/*
 * Request payload carrying one optional recognition similarity value for a group, null when not
 * provided.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class ModifyGroupRequestDto: BaseInSessionRequestParamDTO() {
    /// 识别相似度
    var similarity: Int? = null
}
