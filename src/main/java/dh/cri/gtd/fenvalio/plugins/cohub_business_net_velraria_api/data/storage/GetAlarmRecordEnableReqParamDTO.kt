/*
 * In-session request adding one immutable deviceChannel; a plain class, without generated equals.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class GetAlarmRecordEnableReqParamDTO(val deviceChannel: Int) : BaseInSessionRequestParamDTO() {
}
