/*
 * Converts a parent ViewGroup into a PlayPreviewRainBrushHorBinding whose root is the descendant
 * with resId.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.mm.android.chb.playmodule.databinding.PlayPreviewRainBrushHorBinding

class RainBrushHorBindingFactory(val resId: Int): (ViewGroup) -> PlayPreviewRainBrushHorBinding {

    override fun invoke(vp: ViewGroup): PlayPreviewRainBrushHorBinding {
        // A missing id throws here; RainBrushHorBindingDelegate converts that exception into a
        // null result.
        val rootView = ViewCompat.requireViewById<View>(vp, resId)
        return PlayPreviewRainBrushHorBinding.bind(rootView)
    }
}
