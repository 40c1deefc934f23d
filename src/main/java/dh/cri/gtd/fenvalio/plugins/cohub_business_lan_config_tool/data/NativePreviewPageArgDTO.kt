/*
 * Mutable Gson bean carrying a native preview page's arguments: device address and ports,
 * credentials, login handle, web plugin settings and channel. Every property has a default, which
 * gives the class a no-arg constructor, so keys missing from the JSON keep those defaults.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.data

import com.google.gson.annotations.SerializedName

class NativePreviewPageArgDTO {
    // 局域网还是p2p
    @SerializedName("isLanPreview")
    var isLanPreview: Boolean = false

    @SerializedName("isSupportAdvance")
    var isSupportAdvance: Boolean = false

    @SerializedName("scActivated")
    var scActivated: Boolean = false

    // 支持的最大通道数
    @SerializedName("totalChannelCount")
    var totalChannelCount: Int = 0

    @SerializedName("ip")
    var ip: String = ""

    @SerializedName("port")
    var port: Int = 37777

    @SerializedName("httpPort")
    var httpPort: Int = 80

    @SerializedName("username")
    var username: String = ""

    @SerializedName("password")
    var password: String = ""

    @SerializedName("deviceMac")
    var deviceMac: String = ""

    @SerializedName("deviceSn")
    var deviceSn: String = ""

    @SerializedName("deviceName")
    var deviceName: String = ""

    @SerializedName("deviceClass")
    var deviceClass: String = ""

    @SerializedName("deviceVendor")
    var deviceVendor: String = ""

    /**
     * A String here, while the video preview and call DTOs hold loginHandle as a Long, so copying
     * it across needs conversion.
     */
    @SerializedName("loginHandle")
    var loginHandle: String = ""

    @SerializedName("webPluginPath")
    var webPluginPath: String = ""

    @SerializedName("webPluginParam")
    var webPluginParam: String = ""

    @SerializedName("routePrefix")
    var routePrefix: String = ""

    /**
     * Starts at -1, so a payload lacking this key stays distinct from one that names channel 0.
     */
    @SerializedName("channelId")
    var channelId: Int = -1

    // 设备软件版本
    @SerializedName("deviceSoftwareVersion")
    var deviceSoftwareVersion: String = ""
}
