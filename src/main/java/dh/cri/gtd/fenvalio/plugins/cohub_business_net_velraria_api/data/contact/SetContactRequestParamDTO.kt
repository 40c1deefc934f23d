/*
 * Request parameters for setting a contact: a login handle plus the phone number or email to
 * store.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.contact

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseRequestParamDTO

data class SetContactRequestParamDTO(
    var loginHandle: String = "",  // 登录句柄
    var phoneOrEmail: String = "",  // 手机号或者邮箱
    var emMode: Int = 0,  // 非必须，默认为0
) : BaseRequestParamDTO()
