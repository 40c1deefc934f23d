package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.transmit

import com.google.gson.annotations.SerializedName

/**
 * The envelope of a device's reply to a transmitted (pass-through) request: the result flag and the
 * session and id that the request carried. Subclasses add the reply's params.
 */
open class BaseTransmitResponseDataDTO {
    @SerializedName("result")
    var result: Boolean = false

    @SerializedName("session")
    var session: Int = 0

    @SerializedName("id")
    var id: Int = 0
}
