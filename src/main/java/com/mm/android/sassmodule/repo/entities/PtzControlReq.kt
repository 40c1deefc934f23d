/*
 * Mutable request naming a device channel, an operation string and its duration.
 */
package com.mm.android.sassmodule.repo.entities

data class PtzControlReq(
    var  deviceId: String,
    var  channelId: String,
    var  operation: String,
    var  duration: Long
)
