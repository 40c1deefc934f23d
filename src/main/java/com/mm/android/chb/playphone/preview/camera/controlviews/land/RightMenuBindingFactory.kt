/*
 * Finds the descendant of a ViewGroup with resId and binds it as
 * PlayPreviewBottomControlLandRightMenuBinding.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.mm.android.chb.playmodule.databinding.PlayPreviewBottomControlLandRightMenuBinding

class RightMenuBindingFactory(
    val resId: Int
): (ViewGroup) -> PlayPreviewBottomControlLandRightMenuBinding {

    override fun invoke(vp: ViewGroup): PlayPreviewBottomControlLandRightMenuBinding {
        // requireViewById throws IllegalArgumentException on a missing id, and nothing here
        // catches it, so failures propagate to whoever invokes this function.
        val rootView = ViewCompat.requireViewById<View>(vp, resId)
        return PlayPreviewBottomControlLandRightMenuBinding.bind(rootView)
    }
}
