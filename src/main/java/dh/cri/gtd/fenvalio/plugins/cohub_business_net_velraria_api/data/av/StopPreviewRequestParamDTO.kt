/*
 * Serializes previewHandle under the same key next to the inherited loginHandle, as a Long that
 * defaults to 0L.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class StopPreviewRequestParamDTO(
    @SerializedName("previewHandle")
    var previewHandle: Long = 0L
) : BaseInSessionRequestParamDTO()
