/*
 * Has no parameters of its own, so the request carries only inherited values like loginHandle.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class GetDeviceVersionInfoRequestParamDTO : BaseInSessionRequestParamDTO()
