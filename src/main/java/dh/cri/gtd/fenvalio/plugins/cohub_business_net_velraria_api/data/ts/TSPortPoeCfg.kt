/*
 * Holds the PoE settings for one port, addressed by port, sub-port and port type, and used as an
 * entry of TSSetPoePortCfgParam.portPoeCfgList.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSPortPoeCfg {

    /**
     * 是否使能增强型POE，true：使能，false：不使能
     */
    @SerializedName("enhancedPoeEnable")
    var enhancedPoeEnable: Boolean? = null

    /**
     * 是否使能强制上电，true：使能，false：不使能
     */
    @SerializedName("forcePoeEnable")
    var forcePoeEnable: Boolean? = null

    /**
     * 是否使能长距离，true：使能，false：不使能
     */
    @SerializedName("longDistanceEnable")
    var longDistanceEnable: Boolean? = null
        get() {
            // Each getter here only returns the backing field, and the class has no custom
            // setters. Gson bypasses the getters and sets the fields directly.
            return field
        }

    /**
     * 是否使能POE，true：使能，false：不使能
     */
    @SerializedName("poeEnable")
    var poeEnable: Boolean? = null
        get() {
            return field
        }

    /**
     * POE下发端口号
     */
    @SerializedName("portID")
    var portID: Int = 0
        get() {
            // Unlike the nullable enable flags, the port number, port type and sub-port number are
            // non-null Ints that default to 0, so they are written out on serialization even if
            // never assigned.
            return field
        }

    /**
     * 0:fe 1:ge 2:fullduplex 3:halfduplex 4:onlyPoE
     */
    @SerializedName("portType")
    var portType: Int = 0
        get() {
            return field
        }

    /**
     * POE下发子端口号
     */
    @SerializedName("subPortID")
    var subPortID: Int = 0
        get() {
            return field
        }

    /**
     * 是否使能看门狗，true：使能，false：不使能
     */
    @SerializedName("watchDogEnable")
    var watchDogEnable: Boolean? = null
        get() {
            return field
        }
}
