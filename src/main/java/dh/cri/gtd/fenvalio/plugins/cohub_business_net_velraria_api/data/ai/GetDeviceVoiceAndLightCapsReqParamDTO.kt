/*
 * Voice and light capability request; its parameters all come from the inherited base class.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionChannelRequestParamDTO

class GetDeviceVoiceAndLightCapsReqParamDTO() : BaseInSessionChannelRequestParamDTO() {
}
