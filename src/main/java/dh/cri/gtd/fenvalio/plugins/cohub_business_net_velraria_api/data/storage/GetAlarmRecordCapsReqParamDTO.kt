/*
 * In-session request parameters that add only a device channel number to the base.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class GetAlarmRecordCapsReqParamDTO(val deviceChannel: Int): BaseInSessionRequestParamDTO() {
}
