/*
 * Pairs a channel number with picture bytes for serialization. As a plain class, it compares by
 * identity.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common

import com.google.gson.annotations.SerializedName

class SnapPicInfoWrapperDTO(
    @SerializedName("channel")
    var channel: Int = 0,
    @SerializedName("picData")
    var picData: ByteArray? = null,
)
