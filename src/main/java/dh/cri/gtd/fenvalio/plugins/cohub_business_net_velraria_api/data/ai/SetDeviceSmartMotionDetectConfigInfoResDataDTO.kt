/*
 * Response data for setting smart motion, adding no fields beyond its base.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

class SetDeviceSmartMotionDetectConfigInfoResDataDTO : BaseResponseDataDTO()
