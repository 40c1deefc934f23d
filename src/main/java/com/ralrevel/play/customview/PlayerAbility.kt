/*
 * Defines the contract between a multi-window player and its host: setting and fetching the
 * DevicePlayEntity for a window, plus callbacks when a window is released, selected, stopped or
 * changed, or hits a play-key error. Optional members default to null, false or no-op.
 */
package com.ralrevel.play.customview

import com.android.dhsdk.play.PlayManagerProxy
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.play.bean.DevicePlayEntity

interface PlayerAbility {
    fun setPlayEntity(devicePlayEntity: DevicePlayEntity?, request: Boolean)

    fun getPlayEntity(winIndex: Int): DevicePlayEntity?

    val playManager: PlayManagerProxy?
        get() = null

    val isPlayAllowed: Boolean
        get() = false

    val isPlaybackPaused: Boolean
        get() = false

    /** True where the window must not enter sleep mode; none by default. */
    fun isSleepDisabled(): Boolean = false

    fun onWindowReleased(winIndex: Int)

    fun onWindowSelected(winIndex: Int)

    fun onWindowStopped(winIndex: Int)

    fun onWindowChanged(winIndex: Int) {
    }

    /**
     * Returns null by default, so hosts that do not override it give no tag for any sub-window.
     */
    fun getSubWindowTag(winIndex: Int, subIndex: Int): String? {
        return null
    }

    fun onPlayKeyError(winIndex: Int, playKeyErrorType: PlayKeyErrorType?, keyErrorMessage: String?)
}
