/*
 * Binds the landscape zoom-focus child layout from the view with resId under the given group,
 * which is a new binding per call.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.mm.android.chb.playmodule.databinding.PlayPreviewBottomControlLandZoomFocusChildBinding

class ZoomFocusChildBindingFactory(val resId: Int): (ViewGroup) -> PlayPreviewBottomControlLandZoomFocusChildBinding {

    override fun invoke(vp: ViewGroup): PlayPreviewBottomControlLandZoomFocusChildBinding {
        // This throws IllegalArgumentException if no view under vp has resId, and nothing here
        // catches it.
        val rootView = ViewCompat.requireViewById<View>(vp, resId)
        return PlayPreviewBottomControlLandZoomFocusChildBinding.bind(rootView)
    }
}
