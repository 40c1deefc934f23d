/*
 * In-session request that adds no fields of its own beyond the base.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class GetFormatSupportCapsReqParamDTO : BaseInSessionRequestParamDTO() {
}
