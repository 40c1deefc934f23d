/*
 * Describes one record of a channel: ids, encrypt mode, type, begin and end times.
 */
package com.mm.android.sassmodule.repo.entities

data class RecordResponse(
    val channelId: String,
    val recordId: String,
    val encryptMode: Int,
    val type: String,
    val beginTime: Long,
    val endTime: Long
)
