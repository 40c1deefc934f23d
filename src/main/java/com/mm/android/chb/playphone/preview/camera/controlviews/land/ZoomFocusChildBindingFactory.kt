package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewBottomControlLandZoomFocusChildBinding

/**
 * Looks up resId in vp and binds it. requireViewById throws an exception when no such view exists.
 */
class ZoomFocusChildBindingFactory(private val resId: Int) : (ViewGroup) -> ViewBinding {
    override fun invoke(vp: ViewGroup) =
        PlayPreviewBottomControlLandZoomFocusChildBinding.bind(ViewCompat.requireViewById<View>(vp, resId))
}
