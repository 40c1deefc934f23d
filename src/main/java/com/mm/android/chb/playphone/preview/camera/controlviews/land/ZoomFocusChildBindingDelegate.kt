/*
 * Delivers a PlayPreviewBottomControlLandZoomFocusChildBinding as a read-only ViewGroup property,
 * built on first read by the function object made from viewId and stored for reuse.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewBottomControlLandZoomFocusChildBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ZoomFocusChildBindingDelegate(viewId: Int) : ReadOnlyProperty<ViewGroup, ViewBinding?> {

    private val bindingFactory: (ViewGroup) -> PlayPreviewBottomControlLandZoomFocusChildBinding = ZoomFocusChildBindingFactory(viewId)

    private var cache: ViewBinding? = null

    /**
     * Any exception thrown by the factory is printed and turned into null, and cache stays null so
     * that the next read tries again.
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
