/*
 * Request that turns device alarm recording on or off for one channel, on top of the inherited
 * base fields.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

data class SetAlarmRecordEnableReqDataDTO(
    val deviceAlarmRecordEnable: Boolean,
    val deviceChannel: Int,
) : BaseInSessionRequestParamDTO()
