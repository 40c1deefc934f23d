/*
 * Pairs a device id and channel id with a local flag and an optional port.
 */
package com.ralrevel.bean.play

data class ChannelInfoInGroup(
    val deviceId: String,
    val channelId: String,
    val isLocal: Boolean,
    val devPort: String? = null
)
