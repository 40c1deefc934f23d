/*
 * Response data that returns the attach handle as a string, while the unsubscribe request and the
 * raw holder keep it as a Long.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

class SubscribeSnapPicResponseDataDTO(
    @SerializedName("attachHandle")
    var attachHandle: String = "",
) : BaseResponseDataDTO()
