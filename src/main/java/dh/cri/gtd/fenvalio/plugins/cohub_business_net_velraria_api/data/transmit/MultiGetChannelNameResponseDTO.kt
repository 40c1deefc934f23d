/*
 * Reads a reply whose params.table is an array of objects, each kept only for its "Name" key;
 * other code can only read id, result and session.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.transmit

import com.google.gson.annotations.SerializedName

class MultiGetChannelNameResponseDTO {
    var id: Int = 0
        private set
    var result: Boolean = false
        private set
    var session: Int = 0
        private set
    val params: ParamDTO = ParamDTO()

    class ParamDTO {
        // Starts empty, so a reply without a table gives no names rather than null.
        val table: MutableList<TableDTO> = mutableListOf()

        class TableDTO {
            @SerializedName("Name")
            val name: String = ""
        }
    }
}
