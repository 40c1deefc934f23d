/*
 * Response data holding bAlarmRecord; as a data class, equality compares that flag only.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

data class GetAlarmRecordCapsResDataDTO(val bAlarmRecord: Boolean) : BaseResponseDataDTO() {
}
