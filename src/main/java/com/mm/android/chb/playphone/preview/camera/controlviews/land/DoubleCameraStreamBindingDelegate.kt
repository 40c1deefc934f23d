/*
 * Supplies a DoubleCameraStreamLayoutHorBinding as a read-only property of a ViewGroup. The first
 * read finds the child view with viewId inside that ViewGroup and binds it, then keeps the result
 * for all later reads.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.DoubleCameraStreamLayoutHorBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DoubleCameraStreamBindingDelegate(viewId: Int) : ReadOnlyProperty<ViewGroup, ViewBinding?> {

    private val bindingFactory: (ViewGroup) -> DoubleCameraStreamLayoutHorBinding = DoubleCameraStreamBindingFactory(viewId)

    /**
     * This is held per delegate, not per thisRef, so once it is set, reads through any ViewGroup
     * get this same binding.
     */
    private var cache: ViewBinding? = null

    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): ViewBinding? {
        cache?.let {
            return it
        }

        // A failed bind leaves cache null, so each later read tries the lookup again until one
        // succeeds.
        try {
            cache = bindingFactory.invoke(thisRef)
        } catch (e: Exception) {
            e.printStackTrace()
            cache = null
        }

        return cache
    }
}
