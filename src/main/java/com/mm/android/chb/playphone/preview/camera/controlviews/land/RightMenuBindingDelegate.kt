package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewBottomControlLandRightMenuBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class RightMenuBindingDelegate(viewId: Int) : ReadOnlyProperty<ViewGroup, ViewBinding?> {

    /**
     * viewId is resolved against the ViewGroup handed to getValue, and requireViewById throws if it
     * is missing there.
     */
    private val bindingFactory: (ViewGroup) -> PlayPreviewBottomControlLandRightMenuBinding = RightMenuBindingFactory(viewId)

    private var cache: ViewBinding? = null

    // Binds on first access and caches the result; yields null if binding fails.
    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): ViewBinding? {
        // After one success this binding is returned for every call, whichever ViewGroup is
        // passed.
        cache?.let {
            return it
        }

        try {
            cache = bindingFactory.invoke(thisRef)
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure nothing is cached, so the caller gets null and a later access retries the
            // lookup.
            cache = null
        }

        return cache
    }
}
