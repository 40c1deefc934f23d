/*
 * Turns a parent ViewGroup into a DoubleCameraStreamLayoutHorBinding by finding the descendant
 * with resId and binding the generated class to it.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.mm.android.chb.playmodule.databinding.DoubleCameraStreamLayoutHorBinding

class DoubleCameraStreamBindingFactory(val resId: Int): (ViewGroup) -> DoubleCameraStreamLayoutHorBinding {

    override fun invoke(vp: ViewGroup): DoubleCameraStreamLayoutHorBinding {
        // Throws IllegalArgumentException when no view has resId;
        // DoubleCameraStreamBindingDelegate catches this and returns null.
        val rootView = ViewCompat.requireViewById<View>(vp, resId)
        return DoubleCameraStreamLayoutHorBinding.bind(rootView)
    }
}
