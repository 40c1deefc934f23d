/*
 * Declares the callbacks this view receives: VTOLock and VTOInfo lists, the selected door's state
 * by index, a defence result with optional message, and loading show and hide.
 */
package com.mm.android.chb.playmodule.preview.vth

import com.mm.android.mobilecommon.entity.device.VTOInfo
import com.mm.android.mobilecommon.entity.device.VTOLock
import play.ui.PlaybackViewEvents

interface VthDoorView : PlaybackViewEvents {
    fun showVTOLocks(list: MutableList<VTOLock?>?)
    fun showVTOInfos(vtoInfos: MutableList<VTOInfo>?)
    fun showDoorState(index: Int)
    fun showDefenceResult(isSuccess: Boolean, msg: String?)
    fun showLoading()
    fun hideLoading()
}
