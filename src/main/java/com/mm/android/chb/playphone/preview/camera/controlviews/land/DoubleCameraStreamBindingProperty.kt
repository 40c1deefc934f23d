/*
 * Lazily binds a child view of the owning ViewGroup, found by id, as
 * DoubleCameraStreamLayoutHorBinding and caches the result in the delegate, so later reads skip
 * the lookup.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.DoubleCameraStreamLayoutHorBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DoubleCameraStreamBindingProperty<out T : ViewBinding>(
    @IdRes id: Int
) : ReadOnlyProperty<ViewGroup, T?> {

    private var binding: ViewBinding? = null

    private val bindingFactory: (ViewGroup) -> DoubleCameraStreamLayoutHorBinding = { vp ->
        val viewById = ViewCompat.requireViewById<View>(vp, id)
        DoubleCameraStreamLayoutHorBinding.bind(viewById)
    }

    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): T? {
        binding?.let { return it as T }
        try{
            binding = bindingFactory(thisRef)
        }catch (e: Exception) {
            e.printStackTrace()
            // binding is still null here, so the next read runs the lookup and bind again instead
            // of caching the failure.
            return null
        }
        return binding as T
    }
}
