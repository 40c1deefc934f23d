/*
 * Immutable request body for per-channel settings that Gson writes under the annotated keys; every
 * field defaults to zero, an empty string or false.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

/**
 * Being a data class, copy() can change one field, such as alarmLevel, and keep the others.
 */
data class SetNationalAccessChannelConfigRequestParamDTO(
    @SerializedName("alarmLevel")
    val alarmLevel: Int = 0,
    @SerializedName("channelId")
    val channelId: String = "",
    @SerializedName("isMultiChannel")
    val isMultiChannel: Boolean = false,
    @SerializedName("setChannelIndex")
    val setChannelIndex: Int = 0,
    @SerializedName("setIndex")
    val setIndex: Int = 0
) : BaseInSessionRequestParamDTO()
