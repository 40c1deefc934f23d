/*
 * Response type for the audio detection set request; it adds nothing to BaseResponseDataDTO.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

class SetDeviceAudioDetectConfigInfoResDataDTO : BaseResponseDataDTO()
