package com.ralrevel.bean.play

/**
 * A pan-tilt-zoom command for one channel, with the stream and token it is sent over. operation
 * is the action code ("10" stops the movement).
 */
data class SMBPTZOperation(
    val deviceId: String,
    val channelId: String,
    val sourceType: String,
    val token: String,
    val streamAddr: String,
    val streamEntryAddr: String,
    val type: String,
    val continuous: Boolean,
    val operation: String,
    val stepLevel: String,
)
