/*
 * Holds the device credential fields that Gson maps by their serialized names; it sits as the cert
 * field of TslApplyDeviceDTO.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.tsl

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and absent keys stay
 * empty strings.
 */
data class TslApplyDeviceCertDTO (
    @SerializedName("deviceName")
    var deviceName:String? = "",
    @SerializedName("deviceNonce")
    var deviceNonce:String? = "",
    @SerializedName("deviceSecret")
    var deviceSecret:String? = "",
    @SerializedName("productId")
    var productId:String = ""
)
