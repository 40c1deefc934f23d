/*
 * Builds a PlayPreviewPirHorBinding from whatever view under the given ViewGroup has resId.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.mm.android.chb.playmodule.databinding.PlayPreviewPirHorBinding

class PirHorBindingFactory(val resId: Int): (ViewGroup) -> PlayPreviewPirHorBinding {

    override fun invoke(vp: ViewGroup): PlayPreviewPirHorBinding {
        // If no view carries resId, this throws IllegalArgumentException, which
        // PirHorBindingDelegate catches.
        val rootView = ViewCompat.requireViewById<View>(vp, resId)
        return PlayPreviewPirHorBinding.bind(rootView)
    }
}
