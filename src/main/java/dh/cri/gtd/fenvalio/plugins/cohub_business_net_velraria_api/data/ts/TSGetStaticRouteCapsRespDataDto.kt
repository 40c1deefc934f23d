/*
 * Lists the static-route capabilities a response reports, with limits as Ints and feature support
 * as Booleans. Each field falls back to zero or false when its key is absent.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSGetStaticRouteCapsRespDataDto : TSBaseRespDataDto() {
    @SerializedName("paginationGetMaxLenPerRequest")
    var paginationGetMaxLenPerRequest: Int = 0

    @SerializedName("supportConfigEgressInterface")
    var supportConfigEgressInterface: Boolean = false

    @SerializedName("supportDistance")
    var supportDistance: Boolean = false

    @SerializedName("maxStaticRouteNum")
    var maxStaticRouteNum: Int = 0
}
