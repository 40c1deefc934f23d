/*
 * Looks up the descendant with resId in the given ViewGroup and wraps it in a
 * PlayPreviewBottomControlLandPtzChildBinding.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.mm.android.chb.playmodule.databinding.PlayPreviewBottomControlLandPtzChildBinding

class PtzChildBindingFactory(val resId: Int): (ViewGroup) -> PlayPreviewBottomControlLandPtzChildBinding {

    override fun invoke(vp: ViewGroup): PlayPreviewBottomControlLandPtzChildBinding {
        // This throws when resId is absent, and the exception reaches the caller unless it is
        // caught, as PtzChildBindingDelegate does.
        val rootView = ViewCompat.requireViewById<View>(vp, resId)
        return PlayPreviewBottomControlLandPtzChildBinding.bind(rootView)
    }
}
