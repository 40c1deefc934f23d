/*
 * Mutable daylight-saving settings: an on flag, start and end strings, and a type code.
 */
package com.ralrevel.add_device

data class LocalDstRecord(
    var isOpen: Boolean,
    var startTime: String,
    var endTime: String,
    var summerTimeType: Int
)
