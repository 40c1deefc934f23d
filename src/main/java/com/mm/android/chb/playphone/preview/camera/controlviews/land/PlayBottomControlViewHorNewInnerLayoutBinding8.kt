/*
 * A function object that takes a parent view group and binds the PTZ child layout to the view
 * found under the id fixed at construction.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewBottomControlLandPtzChildBinding

internal class PlayBottomControlViewHorNewInnerLayoutBinding8(private val resId: Int) :
    (ViewGroup) -> ViewBinding {

    /**
     * Binds [PlayPreviewBottomControlLandPtzChildBinding] to the child of [vp] with the id [resId].
     */
    override fun invoke(vp: ViewGroup): ViewBinding {
        // If `vp` has no view with `resId`, `requireViewById` throws IllegalArgumentException.
        // Each call makes a new binding.
        val inflate = PlayPreviewBottomControlLandPtzChildBinding.bind(
            ViewCompat.requireViewById<View>(vp, resId)
        )
        return inflate
    }

}
