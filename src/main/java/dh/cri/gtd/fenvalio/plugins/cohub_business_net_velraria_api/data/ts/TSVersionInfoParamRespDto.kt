/*
 * Version info response of string fields such as SN, buildTime, vendor and softVersion. Each stays
 * empty unless the JSON supplies it.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSVersionInfoParamRespDto : TSBaseRespDataDto() {

    /**
     * The JSON key SN is uppercase, and serial is a separate field.
     */
    @SerializedName("SN")
    var sn: String = ""

    @SerializedName("buildTime")
    var buildTime: String = ""

    @SerializedName("area")
    var area: String = ""

    @SerializedName("language")
    var language: String = ""

    @SerializedName("serial")
    var serial: String = ""

    @SerializedName("tag1")
    var tag1: String = ""

    @SerializedName("vendor")
    var vendor: String = ""

    @SerializedName("softVersion")
    var softVersion: String = ""
}
