/*
 * Nullable access-control lite settings, with every field defaulting to null.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc

import com.google.gson.annotations.SerializedName

data class CfgAccessControlLite(

    var emState: Int? = null,

    var emDoorOpenMethod: Int? = null,

    var nUnlockHoldInterval: Int? = null,

    @SerializedName("bSensorEnable")
    var bSensorEnable: Boolean? = null,

    var nSensorType: Int? = null
) {
    /**
     * The empty companion exists so that conversion helpers can be declared as its extensions.
     */
    companion object {

    }
}
