/*
 * Carries device address, port, login handle, channel counts and web plugin settings as a Gson
 * bean that is also Serializable; keys missing from the JSON keep the declared defaults.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class VideoPreviewActivityExtraDataDTO: Serializable {

    /**
     * The only nullable field: it stays null when the key is absent, unlike the Int counts below,
     * which default to 0.
     */
    @SerializedName("channelNum")
    var channelNum:Int?=null

    @SerializedName("isSupportWeb")
    var isSupportWeb:Boolean=false

    @SerializedName("loginHandle")
    var loginHandle:Long=0

    @SerializedName("maxChannelNum")
    var maxChannelNum:Int=0

    @SerializedName("port")
    var port:Int=0

    @SerializedName("totalChannelNum")
    var totalChannelNum:Int=0

    @SerializedName("deviceMac")
    var deviceMac:String=""

    @SerializedName("deviceType")
    var deviceType:String=""

    @SerializedName("webPluginPath")
    var webPluginPath:String=""

    @SerializedName("webPluginParam")
    var webPluginParam:String=""

    @SerializedName("ip")
    var ip:String=""

    @SerializedName("routePrefix")
    var routePrefix:String=""

    // 设备的厂商信息
    @SerializedName("deviceVendor")
    var deviceVendor:String=""
}
