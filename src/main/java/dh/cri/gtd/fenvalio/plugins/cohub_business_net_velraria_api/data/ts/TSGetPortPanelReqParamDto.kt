/*
 * Requests the port panel with no fields of its own, only the inherited session parameters.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

class TSGetPortPanelReqParamDto: BaseTTLVInSessionRequestParamDTO()
