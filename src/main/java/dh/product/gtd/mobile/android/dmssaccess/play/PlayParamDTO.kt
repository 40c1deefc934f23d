/*
 * Holds a device's network address, login credentials, identity fields and a channel number as one
 * immutable value, which Gson maps to and from JSON using the keys named in the SerializedName
 * annotations.
 */
package dh.product.gtd.mobile.android.dmssaccess.play

import com.google.gson.annotations.SerializedName

/**
 * A channelId left out of a Kotlin constructor call becomes -1, and every other field must be
 * supplied.
 */
data class PlayParamDTO(
        @SerializedName("ip")
        val ip: String,
        @SerializedName("port")
        val port: Int,
        @SerializedName("username")
        val username: String,
        @SerializedName("password")
        val password: String,
        @SerializedName("deviceMac")
        val deviceMac: String,
        @SerializedName("deviceSn")
        val deviceSn: String,
        @SerializedName("deviceName")
        val deviceName: String,
        @SerializedName("deviceClass")
        val deviceClass: String,
        @SerializedName("channelId")
        val channelId: Int = -1
)
