/*
 * A single storage entry that Gson maps from JSON keys matching each property name; free and total
 * space are doubles.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so building an entry with no arguments gives zero space, both flags
 * false and an empty name.
 */
data class ResponseStorageDTO(
    @SerializedName("freeSpace")
    var freeSpace: Double = 0.0,

    @SerializedName("totalSpace")
    var totalSpace: Double = 0.0,

    @SerializedName("running")
    var running: Boolean = false,

    @SerializedName("isError")
    var isError: Boolean = false,

    @SerializedName("storageName")
    var storageName: String = "",
)
