package com.mm.android.care.common.extensions

import android.view.View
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

/**
 * Binds the fragment's view (requireView) through [viewBinder] once its view exists; the binding is
 * dropped when the view is destroyed.
 */
fun <V : ViewBinding> Fragment.viewBindingFragment(viewBinder: (View) -> V): ViewBindingProperty<Fragment, V> =
    FragmentViewBindingProperty { fragment: Fragment -> viewBinder(fragment.requireView()) }
