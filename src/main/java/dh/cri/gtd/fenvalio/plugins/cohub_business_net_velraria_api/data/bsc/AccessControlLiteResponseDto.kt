/*
 * Response data holding an access-control lite configuration, left null unless the parsed response
 * supplies it.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

class AccessControlLiteResponseDto : BaseResponseDataDTO() {

    /**
     * 该配置协议字段使用
     */
    var accessControlLite: CfgAccessControlLite? = null
}
