/*
 * Provides a cached PlayPreviewBottomControlLandPtzChildBinding as a ViewGroup property.
 * PtzChildBindingFactory locates the view with viewId on first read, and the binding is reused on
 * every read after that.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewBottomControlLandPtzChildBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PtzChildBindingDelegate(viewId: Int) : ReadOnlyProperty<ViewGroup, ViewBinding?> {

    private val bindingFactory: (ViewGroup) -> PlayPreviewBottomControlLandPtzChildBinding = PtzChildBindingFactory(viewId)

    private var cache: ViewBinding? = null

    /**
     * The early return skips the factory entirely once a binding exists; only null triggers
     * another lookup.
     */
    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): ViewBinding? {
        cache?.let {
            return it
        }

        try {
            cache = bindingFactory.invoke(thisRef)
        } catch (e: Exception) {
            // The failure is only printed, and the caller receives null.
            e.printStackTrace()
            cache = null
        }

        return cache
    }
}
