/*
 * Caches a PlayPreviewSplitHorBinding behind a ViewGroup property. SplitHorBindingFactory binds
 * the view with viewId on first read; a failure returns null and is retried on the next read.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewSplitHorBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class SplitHorBindingDelegate(viewId: Int) : ReadOnlyProperty<ViewGroup, ViewBinding?> {

    private val bindingFactory: (ViewGroup) -> PlayPreviewSplitHorBinding = SplitHorBindingFactory(viewId)

    private var cache: ViewBinding? = null

    /**
     * Only a non-null cache short-circuits, so repeated reads keep retrying a failing lookup.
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
