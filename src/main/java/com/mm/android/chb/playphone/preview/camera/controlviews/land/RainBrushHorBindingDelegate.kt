/*
 * Lazily binds the view with viewId inside a ViewGroup as PlayPreviewRainBrushHorBinding through
 * RainBrushHorBindingFactory. It keeps a successful binding for later reads.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewRainBrushHorBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class RainBrushHorBindingDelegate(
    viewId: Int
) : ReadOnlyProperty<ViewGroup, ViewBinding?> {

    private val bindingFactory: (ViewGroup) -> PlayPreviewRainBrushHorBinding = RainBrushHorBindingFactory(viewId)

    /**
     * This stays null after a failed attempt, so a view added to the hierarchy later can still be
     * bound by a subsequent read.
     */
    private var cache: ViewBinding? = null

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
