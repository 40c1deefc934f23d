/*
 * Adds nothing to BaseResponseDataDTO, so the reply carries only the base class's fields.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

class SetAudioCodeStreamConfigResponseDataDTO : BaseResponseDataDTO()
