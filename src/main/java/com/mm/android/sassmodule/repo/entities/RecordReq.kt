/*
 * Request for one page of records of a device channel between two time strings.
 */
package com.mm.android.sassmodule.repo.entities

data class RecordReq(
    val beginTimeStr: String,
    val endTimeStr: String,
    val deviceId: String,
    val channelId: String,
    val pageNo: Int,
    val pageSize: Int
)
