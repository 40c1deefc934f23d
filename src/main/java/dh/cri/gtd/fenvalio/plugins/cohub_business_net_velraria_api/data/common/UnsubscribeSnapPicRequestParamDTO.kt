/*
 * Request parameters carrying the attach handle to release, on top of the in-session base. Callers
 * must turn the subscribe response's string handle into a Long.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class UnsubscribeSnapPicRequestParamDTO(
    @SerializedName("attachHandle")
    var attachHandle: Long = 0,
) : BaseInSessionRequestParamDTO()
