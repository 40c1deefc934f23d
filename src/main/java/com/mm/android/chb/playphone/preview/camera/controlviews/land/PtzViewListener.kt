/*
 * Turns a boolean signal into updates of the Ptz selected state and lock layout on the given
 * control view.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.View

/**
 * Ptz 控制按钮的监听器
 */
internal class PtzViewListener(private val pbcvhn: PlayBottomControlViewHorNew,
                      private val view: View) : (Boolean) -> Unit {

    override fun invoke(second: Boolean) {
        // False leaves both states untouched.
        if (second) {
            pbcvhn.setPtzSelected(!view.isSelected)
            pbcvhn.showPtzLockLayout(!view.isSelected)
        }
    }
}
