/*
 * Response data holding the access-control text display configuration, null unless the parsed
 * response sets it.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

class AccessControlTextDisplayLiteResponseDto : BaseResponseDataDTO() {

    var accessControlTextDisplayLite: CfgAccessControlTextDisplayLite? = null
}
