/*
 * Reads a reply whose params.table is a single object carrying a "Name" key; other code can only
 * read id, result and session.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.transmit

import com.google.gson.annotations.SerializedName

class SingleGetChannelNameResponseDTO {
    var id: Int = 0
        private set
    var result: Boolean = false
        private set
    var session: Int = 0
        private set
    val params: ParamDTO = ParamDTO()

    class ParamDTO {
        // One object here, where MultiGetChannelNameResponseDTO holds a list.
        val table: TableDTO = TableDTO()

        class TableDTO {
            @SerializedName("Name")
            val name: String = ""
        }
    }
}
