/*
 * Declares a pairing result type that adds no fields of its own.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.hub

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

/**
 * All of its serialized content comes from BaseInSessionRequestParamDTO.
 */
class PairHubResDataDTO : BaseInSessionRequestParamDTO()
