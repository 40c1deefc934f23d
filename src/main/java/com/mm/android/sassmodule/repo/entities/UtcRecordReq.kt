/*
 * Immutable paged query naming a device and channel, a begin/end time span as Long values, page
 * number and size, and a type string.
 */
package com.mm.android.sassmodule.repo.entities

data class UtcRecordReq(
    val beginTime: Long,
    val endTime: Long,
    val deviceId: String,
    val channelId: String,
    val pageNo: Int,
    val pageSize: Int,
    val type: String
)
