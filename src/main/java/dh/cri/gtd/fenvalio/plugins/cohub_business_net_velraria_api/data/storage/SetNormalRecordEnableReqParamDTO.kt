/*
 * Request that enables or disables normal recording for one device channel; the channel comes
 * first here, unlike in the alarm request.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

data class SetNormalRecordEnableReqParamDTO(val deviceChannel: Int,
                                            val deviceNormalRecordEnable: Boolean
) : BaseInSessionRequestParamDTO()
