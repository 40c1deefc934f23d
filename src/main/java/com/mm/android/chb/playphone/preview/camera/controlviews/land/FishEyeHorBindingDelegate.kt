/*
 * Lazily binds the landscape fish-eye layout for a ViewGroup-owned property by finding the child
 * with resId inside the owning group. The result is cached, so later reads return the same binding
 * without another lookup.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewFishEyeHorBinding
import kotlin.reflect.KProperty
import kotlin.properties.ReadOnlyProperty

class FishEyeHorBindingDelegate(
    resId: Int
) : ReadOnlyProperty<ViewGroup, ViewBinding?> {
    private var binding: ViewBinding? = null
    /**
     * ViewCompat.requireViewById throws when no view under the group has resId, and getValue
     * catches that.
     */
    private val bindingFactory: (ViewGroup) -> PlayPreviewFishEyeHorBinding =
        { vp -> PlayPreviewFishEyeHorBinding.bind(ViewCompat.requireViewById<View>(vp, resId)) }

    // Binds on first access and caches the result; yields null if binding fails.
    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): ViewBinding? {
        // Only a non-null binding is cached, so after a failed bind each later read tries the
        // lookup again.
        if (binding != null) {
            return binding
        }
        try {
            binding = bindingFactory(thisRef)
        } catch (e: Exception) {
            e.printStackTrace()
            binding = null
        }
        return binding
    }
}
