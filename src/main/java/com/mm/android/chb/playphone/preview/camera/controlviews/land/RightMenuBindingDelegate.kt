package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewBottomControlLandRightMenuBinding
import kotlin.reflect.KProperty
import delegate.PageTransitionAnim

class RightMenuBindingDelegate(
    resId: Int
) : PageTransitionAnim<ViewGroup, ViewBinding?> {
    private var binding: ViewBinding? = null
    /**
     * resId is resolved against the ViewGroup handed to getValue, and requireViewById throws if it
     * is missing there.
     */
    private val bindingFactory: (ViewGroup) -> PlayPreviewBottomControlLandRightMenuBinding =
        { vp -> PlayPreviewBottomControlLandRightMenuBinding.bind(ViewCompat.requireViewById<View>(vp, resId)) }

    // Binds on first access and caches the result; yields null if binding fails.
    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): ViewBinding? {
        if (binding != null) {
            return binding
        }
        // Failure is not cached: binding stays null, and every later access retries the lookup and
        // bind.
        try {
            binding = bindingFactory(thisRef)
        } catch (e: Exception) {
            e.printStackTrace()
            binding = null
        }
        return binding
    }
}
