/*
 * Delegate that, on first read, finds the child with the given id in the owning ViewGroup, binds
 * it as PlayPreviewSirenOnTipHorBinding and caches it, so later reads return the cache.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewSirenOnTipHorBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class SirenOnTipBindingProperty<out T : ViewBinding>(
    @IdRes id: Int
) : ReadOnlyProperty<ViewGroup, T?> {

    private var binding: ViewBinding? = null

    private val bindingFactory: (ViewGroup) -> PlayPreviewSirenOnTipHorBinding = { vp ->
        val viewById = ViewCompat.requireViewById<View>(vp, id)
        PlayPreviewSirenOnTipHorBinding.bind(viewById)
    }

    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): T? {
        binding?.let { return it as T }
        try{
            // requireViewById throws when no view has this id, and the catch below turns that into
            // a null result.
            binding = bindingFactory(thisRef)
        }catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return binding as T
    }
}
