/*
 * Decides from a player status key whether playback should retry automatically: only the failed
 * and timed-out keys give true, and null gives false.
 */
package com.ralrevel.bean.play

import com.ralrevel.constant.DevicePlayerStatus

/**
 * 是否应该自动重试回放
 */
fun String?.allowAutoReplayOnPlayback(): Boolean {
    return if (this == null) {
        false
    } else if (this == DevicePlayerStatus.PLAYER_FAILED.key ||
        this == DevicePlayerStatus.PLAYER_TIME_OUT.key
    ) {
        true
    } else {
        false
    }
}
