/*
 * Adds no fields to BaseInSessionRequestParamDTO, so only inherited values such as loginHandle are
 * serialized.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class DeviceLanguageSupportRequestDTO : BaseInSessionRequestParamDTO()
