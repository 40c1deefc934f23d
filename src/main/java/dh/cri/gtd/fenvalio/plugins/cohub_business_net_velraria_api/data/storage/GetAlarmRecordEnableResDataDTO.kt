/*
 * Response data exposing deviceAlarmRecordEnable as a read-only Boolean with no default value.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

class GetAlarmRecordEnableResDataDTO(val deviceAlarmRecordEnable: Boolean): BaseResponseDataDTO() {
}
