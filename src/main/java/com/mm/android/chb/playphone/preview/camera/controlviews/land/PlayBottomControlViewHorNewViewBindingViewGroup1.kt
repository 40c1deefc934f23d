/*
 * A function object that binds the landscape bottom control layout to the view with the given root
 * id inside a supplied view group.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewBottomControlLandNewBinding
import androidx.core.view.ViewCompat

internal class PlayBottomControlViewHorNewViewBindingViewGroup1(private val viewBindingRootId: Int) :
    (ViewGroup) -> ViewBinding {
    /**
     * Binds [PlayPreviewBottomControlLandNewBinding] to the view with [viewBindingRootId] inside [viewGroup].
     */
    override fun invoke(viewGroup: ViewGroup): ViewBinding {
        // Nothing is cached: each call looks the view up again and returns a new binding. An
        // absent id throws IllegalArgumentException.
        return PlayPreviewBottomControlLandNewBinding.bind(ViewCompat.requireViewById<android.view.View>(viewGroup, viewBindingRootId))
    }
}
