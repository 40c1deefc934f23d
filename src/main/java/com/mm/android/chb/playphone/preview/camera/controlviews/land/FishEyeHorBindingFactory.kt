/*
 * Builds a new fish-eye landscape binding on each call from the view with resId under vp, and
 * throws if that view is absent.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewFishEyeHorBinding

class FishEyeHorBindingFactory(private val resId: Int) : (ViewGroup) -> ViewBinding {
    override fun invoke(vp: ViewGroup) =
        PlayPreviewFishEyeHorBinding.bind(ViewCompat.requireViewById<View>(vp, resId))
}
