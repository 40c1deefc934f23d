/*
 * Holds PoE power figures and a persistent-PoE flag read from a device's JSON response; each field
 * starts at zero or false and keeps that value when its key is absent.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSGetDevicePoePropsRespDataDto : TSBaseRespDataDto() {
    @SerializedName("availablePower")
    var availablePower: Int = 0
    @SerializedName("foreverPoEEnable")
    var foreverPoEEnable: Boolean = false
    @SerializedName("maxPower7D")
    var maxPower7D: Int = 0
    @SerializedName("overloadPower")
    var overloadPower: Int = 0

    /**
     * 总功率
     */
    @SerializedName("totalPower")
    var totalPower: Int = 0
    @SerializedName("usedPower")
    var usedPower: Int = 0
}
