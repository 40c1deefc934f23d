/*
 * Carries two boolean flags from a response, both false until set, and gives them a fixed text
 * form.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

data class GetSupportWebResponseDataDTO (
    @SerializedName("isSupportWeb")
    var isSupportWeb: Boolean = false,
    @SerializedName("supportWebVaild")
    var supportWebVaild : Boolean = false
): BaseResponseDataDTO() {
    /**
     * Prints only the two flags declared here, so no fields of the base class appear in the
     * output.
     */
    override fun toString(): String {
        return "GetSupportWebResponseDataDTO(isSupportWeb=$isSupportWeb, supportWebVaild=$supportWebVaild)"
    }
}
