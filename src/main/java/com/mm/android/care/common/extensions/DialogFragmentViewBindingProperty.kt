/*
 * Picks the lifecycle that scopes a binding on a DialogFragment: the fragment itself when it shows
 * as a dialog, otherwise the fragment's view lifecycle.
 */
package com.mm.android.care.common.extensions

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

internal class DialogFragmentViewBindingProperty<F : DialogFragment, V : ViewBinding>(
    viewBinder: (F) -> V,
) : LifecycleViewBindingProperty<F, V>(
    viewBinder
) {

    override fun getLifecycleOwner(thisRef: F): LifecycleOwner {
        return if (thisRef.showsDialog) {
            thisRef
        } else {
            // viewLifecycleOwner throws while the fragment has no view; the exception is rethrown
            // with a plainer message.
            try {
                thisRef.viewLifecycleOwner
            } catch (e: IllegalStateException) {
                throw IllegalStateException("Fragment doesn't have view associated with it or the view has been destroyed")
            }
        }
    }
}
