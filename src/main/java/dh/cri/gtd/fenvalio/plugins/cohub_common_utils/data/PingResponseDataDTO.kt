/*
 * Holds one ping result as a mutable record whose Gson keys equal the property names, carrying
 * nullable text and numbers plus four Boolean flags that start false; nothing here keeps the flags
 * exclusive.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, which lets Gson
 * build it and leave absent keys at these defaults.
 */
data class PingResponseDataDTO(
    @SerializedName("ip")
    var ip: String? = null,
    @SerializedName("time")
    var time: Int? = null,
    @SerializedName("seq")
    var seq: Int? = null,
    @SerializedName("ttl")
    var ttl: Int? = null,
    @SerializedName("byteSize")
    var byteSize: Int? = null,
    @SerializedName("isContentPacket")
    var isContentPacket: Boolean = false,
    @SerializedName("isErrorPacket")
    var isErrorPacket: Boolean = false,
    @SerializedName("isFinishPacket")
    var isFinishPacket: Boolean = false,
    @SerializedName("isPingAccessible")
    var isPingAccessible: Boolean = false,
    @SerializedName("errorMsg")
    var errorMsg: String? = null
)
