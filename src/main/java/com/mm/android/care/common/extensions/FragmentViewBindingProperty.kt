package com.mm.android.care.common.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

internal class FragmentViewBindingProperty<F : Fragment, V : ViewBinding>(
    viewBinder: (F) -> V,
) : LifecycleViewBindingProperty<F, V>(
    viewBinder
) {

    override fun getLifecycleOwner(thisRef: F): LifecycleOwner {
        // viewLifecycleOwner throws before the view is created and after it is destroyed. It is
        // rethrown with a clearer message.
        return try {
            thisRef.viewLifecycleOwner
        } catch (e: IllegalStateException) {
            throw IllegalStateException("Fragment doesn't have view associated with it or the view has been destroyed")
        }
    }
}
