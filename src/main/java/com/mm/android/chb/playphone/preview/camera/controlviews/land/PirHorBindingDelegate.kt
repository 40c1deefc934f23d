/*
 * Resolves a PlayPreviewPirHorBinding from the host ViewGroup on first property read via
 * PirHorBindingFactory. It caches it after success and returns null, retrying later, after a
 * failure.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewPirHorBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PirHorBindingDelegate(viewId: Int) : ReadOnlyProperty<ViewGroup, ViewBinding?> {

    private val bindingFactory: (ViewGroup) -> PlayPreviewPirHorBinding = PirHorBindingFactory(viewId)

    private var cache: ViewBinding? = null

    /**
     * Once cache holds a binding, thisRef is ignored, so a delegate reused for another ViewGroup
     * still returns the first binding.
     */
    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): ViewBinding? {
        cache?.let {
            return it
        }

        try {
            cache = bindingFactory.invoke(thisRef)
        } catch (e: Exception) {
            e.printStackTrace()
            cache = null
        }

        return cache
    }
}
