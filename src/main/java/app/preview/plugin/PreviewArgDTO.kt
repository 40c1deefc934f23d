package app.preview.plugin

import com.google.gson.annotations.SerializedName

/**
 * 预览参数数据传输对象
 */
data class PreviewArgDTO(
    @SerializedName("ip") val ip: String = "",
    @SerializedName("port") val port: Int = 0,
    @SerializedName("httpPort") val httpPort: Int = 80,
    @SerializedName("username") val username: String = "",
    @SerializedName("password") val password: String = "",
    @SerializedName("deviceMac") val deviceMac: String = "",
    @SerializedName("deviceSn") val deviceSn: String = "",
    @SerializedName("deviceClass") val deviceClass: String? = null,
    @SerializedName("deviceType") val deviceType: String = "",
    @SerializedName("deviceName") val deviceName: String = "",
    @SerializedName("deviceVendor") val deviceVendor: String = "",
    @SerializedName("loginHandle") val loginHandle: String = "",
    @SerializedName("webPluginPath") val webPluginPath: String = "",
    @SerializedName("webPluginParam") val webPluginParam: String = "",
    @SerializedName("totalChannelCount") val totalChannelCount: Int = 0,
    @SerializedName("isSupportAdvance") val isSupportAdvance: Boolean = false,
    @SerializedName("deviceSoftwareVersion") val deviceSoftwareVersion: String = "",
    @SerializedName("channelId") val channelId: Int? = null,
    @SerializedName("nCombine") val nCombine: Int = 0,
    @SerializedName("isLanPreview") val isLanPreview: Boolean = true,
    @SerializedName("scActivated") val scActivated: Boolean = false
)
