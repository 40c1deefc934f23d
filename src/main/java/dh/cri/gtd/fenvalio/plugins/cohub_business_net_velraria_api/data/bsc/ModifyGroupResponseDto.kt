/*
 * Response payload returning the group's recognition similarity as a nullable integer, mirroring
 * the request field.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

class ModifyGroupResponseDto : BaseResponseDataDTO() {
    /// 识别相似度
    var similarity: Int? = null

}
