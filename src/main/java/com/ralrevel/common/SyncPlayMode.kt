/*
 * Selects between synchronized playback and two lens-handling modes for multi-channel play.
 */
package com.ralrevel.common

/**
 * 多屏通道播放模式
 *
 */
enum class SyncPlayMode {
    SYNC_PLAY,
    ROTATE_LENS,
    FIX_LENS,
}
