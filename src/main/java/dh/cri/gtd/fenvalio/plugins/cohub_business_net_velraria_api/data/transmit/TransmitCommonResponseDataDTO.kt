/*
 * Adds a raw "params" JSON element, which may be an object, array or primitive, or null.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.transmit

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class TransmitCommonResponseDataDTO : BaseTransmitResponseDataDTO() {
    @SerializedName("params")
    var params: JsonElement? = null
}
