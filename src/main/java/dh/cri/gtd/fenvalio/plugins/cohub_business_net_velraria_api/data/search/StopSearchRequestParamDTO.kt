/*
 * Serializes the handle under the key "searchHandleLong", keeping the Long suffix that the
 * inherited loginHandleLong drops from its own key.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class StopSearchRequestParamDTO(
    @SerializedName("searchHandleLong")
    var searchHandleLong: Long = 0L
) : BaseInSessionRequestParamDTO()
