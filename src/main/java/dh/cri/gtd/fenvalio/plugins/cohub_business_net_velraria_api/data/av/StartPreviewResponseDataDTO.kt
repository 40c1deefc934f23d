/*
 * Response data for starting a preview: it adds a preview handle string to the device MAC that
 * comes from the base response data.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

class StartPreviewResponseDataDTO : BaseResponseDataDTO() {
    /**
     * Stays empty until deserialization or the caller fills it in.
     */
    @SerializedName("previewHandle")
    var previewHandle = ""
}
