/*
 * Declares what a door-lock preview view is told: VTO device info, unlock buttons, error codes,
 * lost connections and unlock outcomes.
 */
package com.mm.android.chb.playmodule.preview.vth

import app.playback.contract.PlayControlView
import com.mm.android.mobilecommon.entity.device.VTOInfo
import com.mm.android.mobilecommon.entity.device.VTOLock

interface VthLockCallback: PlayControlView {
    fun onVtoInfoLoaded(data: MutableList<VTOInfo>)
    fun onUnlockListLoaded(unlockList: MutableList<VTOLock>)
    fun onErrorCode(code: Int)
    fun onConnectionLost()
    /**
     * The text in errorTip comes alongside the success flag.
     */
    fun onUnlockResult(isSuccess: Boolean, errorTip: String)
}
