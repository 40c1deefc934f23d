/*
 * Builds a PlayPreviewBottomControlLandNewBinding from the child with the given id inside a
 * ViewGroup; being a plain function object, it looks up and binds again on every call, with no
 * caching.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.ViewGroup
import androidx.annotation.IdRes
import com.mm.android.chb.playmodule.databinding.PlayPreviewBottomControlLandNewBinding
import viewbinding.requireViewById2

class LandNewBindingFactory(@IdRes private val id: Int) : (ViewGroup) -> PlayPreviewBottomControlLandNewBinding {

    override operator fun invoke(viewGroup: ViewGroup): PlayPreviewBottomControlLandNewBinding {
        return PlayPreviewBottomControlLandNewBinding.bind(viewGroup.requireViewById2(id))
    }
}
