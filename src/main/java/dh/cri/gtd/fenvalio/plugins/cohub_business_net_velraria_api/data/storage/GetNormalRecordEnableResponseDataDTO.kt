/*
 * Response data exposing deviceNormalRecordEnable as a read-only Boolean that callers must pass
 * explicitly.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

class GetNormalRecordEnableResponseDataDTO(
    val deviceNormalRecordEnable: Boolean
) : BaseResponseDataDTO() {
}
