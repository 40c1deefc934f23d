/*
 * Session-scoped request carrying an access-control lite configuration; the field stays null until
 * a caller assigns it.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class AccessControlLiteRequestDto : BaseInSessionRequestParamDTO() {

    /**
     * 该配置协议字段使用
     */
    var accessControlLite: CfgAccessControlLite? = null
}
