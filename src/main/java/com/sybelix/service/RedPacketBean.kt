/*
 * Holds the red packet chance count that Gson parses, which is null when absent.
 */
package com.sybelix.service

data class RedPacketBean(
    val chances: Int?
)
