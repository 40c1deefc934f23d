/*
 * Maps a device status reply into usage figures, cloud state, name and version strings, and a
 * nested uptime object.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSGetDeviceBasicPropsRespDataDto : TSBaseRespDataDto() {
    /**
     * Property types come from their initializers, so the numeric fields are Int and the text
     * fields String.
     */
    @SerializedName("tspCPUUsage")
    var tspCPUUsage = 0

    @SerializedName("tspDevCloudState")
    var tspDevCloudState = 0

    @SerializedName("tspMemUsage")
    var tspMemUsage = 0

    @SerializedName("deviceName")
    var deviceName = ""

    @SerializedName("alias")
    var alias = ""

    @SerializedName("firmwareVersion")
    var firmwareVersion = ""

    @SerializedName("softVersion")
    var softVersion = ""

    /**
     * Starts as a fresh TspUpTime, so reading its parts needs no null check when the key is
     * missing.
     */
    @SerializedName("tspUpTime")
    var tspUpTime: TspUpTime = TspUpTime()

    @SerializedName("cloudWebVersion")
    var cloudWebVersion = ""

    @SerializedName("mobileWebVersion")
    var mobileWebVersion = ""

    @SerializedName("vendor")
    var vendor = ""

    /**
     * Splits uptime into separate day, hour, minute and second integers.
     */
    class TspUpTime {
        @SerializedName("day")
        var day = 0

        @SerializedName("hour")
        var hour = 0

        @SerializedName("minute")
        var minute = 0

        @SerializedName("second")
        var second = 0
    }
}
