/*
 * Lazily provides a PlayPreviewLightHorBinding for a ViewGroup property: LightHorBindingFactory
 * binds the view with viewId on first access, and later accesses return the stored binding.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewLightHorBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class LightHorBindingDelegate(viewId: Int) : ReadOnlyProperty<ViewGroup, ViewBinding?> {

    private val bindingFactory: (ViewGroup) -> PlayPreviewLightHorBinding = LightHorBindingFactory(viewId)

    private var cache: ViewBinding? = null

    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): ViewBinding? {
        cache?.let {
            return it
        }

        // Any exception from the lookup or bind is printed and turned into a null result, and the
        // next access retries.
        try {
            cache = bindingFactory.invoke(thisRef)
        } catch (e: Exception) {
            e.printStackTrace()
            cache = null
        }

        return cache
    }
}
