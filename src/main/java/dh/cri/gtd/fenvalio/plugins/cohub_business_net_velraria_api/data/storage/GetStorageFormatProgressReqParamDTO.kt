/*
 * Storage-format progress request with no fields of its own; all of its content comes from
 * BaseInSessionRequestParamDTO.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class GetStorageFormatProgressReqParamDTO : BaseInSessionRequestParamDTO()
