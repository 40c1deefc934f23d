/*
 * Binds the siren-on tip layout found under resId in the given group. Each call makes a new
 * binding, and requireViewById throws if the view is absent.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewSirenOnTipHorBinding

class SirenOnTipHorBindingFactory(private val resId: Int) : (ViewGroup) -> ViewBinding {
    override fun invoke(vp: ViewGroup) =
        PlayPreviewSirenOnTipHorBinding.bind(ViewCompat.requireViewById<View>(vp, resId))
}
