/*
 * Declares the callbacks a VTH defence screen receives, extending PlaybackViewEvents with defence
 * enabling, a nullable status list and per-device alarm results.
 */
package com.mm.android.chb.playmodule.preview.vth

import com.mm.android.mobilecommon.entity.device.VTHDefenceStatusInfo
import play.ui.PlaybackViewEvents

interface VthDefenceView : PlaybackViewEvents {
    fun setDefenceEnabled(enable: Boolean)
    fun showDefenceStatus(statusList: List<VTHDefenceStatusInfo>?)
    fun showAlarmResult(enable: Boolean, sn: String?, channelNum: String?)
}
