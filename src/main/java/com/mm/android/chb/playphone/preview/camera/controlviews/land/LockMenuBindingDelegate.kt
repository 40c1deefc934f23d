/*
 * Exposes a PlayPreviewBottomControlLandLockMenuBinding as a read-only ViewGroup property. It is
 * produced on first read by the function built from viewId and then reused.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewBottomControlLandLockMenuBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class LockMenuBindingDelegate(viewId: Int) : ReadOnlyProperty<ViewGroup, ViewBinding?> {

    private val bindingFactory: (ViewGroup) -> PlayPreviewBottomControlLandLockMenuBinding = LockMenuBindingFactory(viewId)

    /**
     * Null means either not yet read or the last attempt threw; both cases lead to a new attempt.
     */
    private var cache: ViewBinding? = null

    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): ViewBinding? {
        cache?.let {
            return it
        }

        // An exception is logged and yields null rather than crashing the caller, so callers must
        // handle a null binding.
        try {
            cache = bindingFactory.invoke(thisRef)
        } catch (e: Exception) {
            e.printStackTrace()
            cache = null
        }

        return cache
    }
}
