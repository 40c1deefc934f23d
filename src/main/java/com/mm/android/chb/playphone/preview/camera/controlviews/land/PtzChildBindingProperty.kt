/*
 * Property delegate that binds the child with the given id inside the owning ViewGroup as
 * PlayPreviewBottomControlLandPtzChildBinding on first read, then returns that cached instance on
 * later reads.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewBottomControlLandPtzChildBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PtzChildBindingProperty<out T : ViewBinding>(
    @IdRes id: Int
) : ReadOnlyProperty<ViewGroup, T?> {

    /**
     * Held per delegate, not per thisRef: once set, the same binding is returned whatever
     * ViewGroup later reads it.
     */
    private var binding: ViewBinding? = null

    private val bindingFactory: (ViewGroup) -> PlayPreviewBottomControlLandPtzChildBinding = { vp ->
        val viewById = ViewCompat.requireViewById<View>(vp, id)
        PlayPreviewBottomControlLandPtzChildBinding.bind(viewById)
    }

    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): T? {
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
