/*
 * Reply with a result flag and a nested params holder; the list stays null unless the reply sets
 * it.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel

import java.util.ArrayList

class CheckStorageTransmitResponseDTO {
    var result: Boolean = false
    var params: ParamDTO = ParamDTO()

    class ParamDTO {
        var list: ArrayList<String>? = null
    }
}
