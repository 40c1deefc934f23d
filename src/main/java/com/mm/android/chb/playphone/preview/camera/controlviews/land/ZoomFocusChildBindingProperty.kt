/*
 * Lazily binds the child with the given id inside the owning ViewGroup as
 * PlayPreviewBottomControlLandZoomFocusChildBinding and caches it in the delegate; a failure
 * prints a stack trace and reads as null.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewBottomControlLandZoomFocusChildBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ZoomFocusChildBindingProperty<out T : ViewBinding>(
    @IdRes id: Int
) : ReadOnlyProperty<ViewGroup, T?> {

    private var binding: ViewBinding? = null

    private val bindingFactory: (ViewGroup) -> PlayPreviewBottomControlLandZoomFocusChildBinding = { vp ->
        val viewById = ViewCompat.requireViewById<View>(vp, id)
        PlayPreviewBottomControlLandZoomFocusChildBinding.bind(viewById)
    }

    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): T? {
        // A cached binding skips the lookup, so only the first successful read pays for
        // requireViewById and bind.
        binding?.let { return it as T }
        try{
            binding = bindingFactory(thisRef)
        }catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return binding as T
    }
}
