/*
 * Finds the child with resId under the given group and binds it as the landscape lock menu. The
 * typed return gives callers its views without a cast.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewBottomControlLandLockMenuBinding

class LockMenuBindingFactory(private val resId: Int) : (ViewGroup) -> PlayPreviewBottomControlLandLockMenuBinding {
    override fun invoke(vp: ViewGroup) =
        PlayPreviewBottomControlLandLockMenuBinding.bind(ViewCompat.requireViewById<View>(vp, resId))
}
