/*
 * Response data for a static-route modification, holding one Int accessibility that defaults to 0.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSModStaticRouteInfoRespDataDto : TSBaseRespDataDto() {
    @SerializedName("accessibility")
    var accessibility: Int = 0
}
