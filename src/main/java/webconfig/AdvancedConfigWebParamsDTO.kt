/*
 * A Gson-mapped bundle of device identity, network address, login handle and web plugin path and
 * parameter for the advanced web configuration.
 */
package webconfig

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor, and keys missing
 * from the JSON keep the empty-string or 0 defaults.
 */
data class AdvancedConfigWebParamsDTO(

    @SerializedName("deviceType")
    val deviceType: String = "",
    @SerializedName("webPluginPath")
    val webPluginPath: String = "",
    @SerializedName("webPluginParam")
    val webPluginParam: String = "",
    @SerializedName("ip")
    val ip: String = "",
    @SerializedName("port")
    val port: Int = 0,
    @SerializedName("loginHandle")
    val loginHandle: String = "",
    @SerializedName("deviceVendor")
    val deviceVendor: String = "",
    @SerializedName("deviceMac")
    val deviceMac: String = "",
    @SerializedName("deviceName")
    val deviceName: String = "",
    @SerializedName("softwareVersion")
    val softwareVersion: String = "",
)
