/*
 * Builds the in-session pairing request; Gson writes operator, name, random salt, room number and
 * type under keys of the same names.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.hub

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

/**
 * The type field is sent as "IPC" unless a caller sets another value.
 */
data class PairHubReqParamDTO(
    @SerializedName("operatorName")
    var operatorName: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("randSalt")
    var randSalt: String = "",
    @SerializedName("roomNo")
    var roomNo: String = "",
    @SerializedName("type")
    var type: String = "IPC"
) : BaseInSessionRequestParamDTO()
