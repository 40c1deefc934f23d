/*
 * Maps a container ViewGroup to a PlayPreviewLightHorBinding rooted at the descendant whose id is
 * resId.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.mm.android.chb.playmodule.databinding.PlayPreviewLightHorBinding

class LightHorBindingFactory(val resId: Int): (ViewGroup) -> PlayPreviewLightHorBinding {

    override fun invoke(vp: ViewGroup): PlayPreviewLightHorBinding {
        // requireViewById throws instead of returning null, so a missing view fails here rather
        // than inside bind.
        val rootView = ViewCompat.requireViewById<View>(vp, resId)
        return PlayPreviewLightHorBinding.bind(rootView)
    }
}
