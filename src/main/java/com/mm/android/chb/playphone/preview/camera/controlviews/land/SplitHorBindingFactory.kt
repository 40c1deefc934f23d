/*
 * Produces a PlayPreviewSplitHorBinding from the view under the given ViewGroup whose id equals
 * resId.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.mm.android.chb.playmodule.databinding.PlayPreviewSplitHorBinding

class SplitHorBindingFactory(val resId: Int): (ViewGroup) -> PlayPreviewSplitHorBinding {

    override fun invoke(vp: ViewGroup): PlayPreviewSplitHorBinding {
        // This throws when the id is missing; SplitHorBindingDelegate catches the exception and
        // yields null.
        val rootView = ViewCompat.requireViewById<View>(vp, resId)
        return PlayPreviewSplitHorBinding.bind(rootView)
    }
}
