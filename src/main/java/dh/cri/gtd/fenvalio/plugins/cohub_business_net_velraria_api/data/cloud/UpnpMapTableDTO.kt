/*
 * Holds a read-only name, inner port and enable flag for one map-table entry, keyed for Gson.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud

import com.google.gson.annotations.SerializedName

data  class UpnpMapTableDTO(
    @SerializedName("enable")
    val enable: Boolean = false,
    @SerializedName("innerPort")
    val innerPort: Int = 0,
    @SerializedName("name")
    val name: String = ""
)
