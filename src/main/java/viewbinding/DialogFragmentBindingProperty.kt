/*
 * Binding delegate for DialogFragment that chooses which lifecycle bounds the cached binding.
 */
package viewbinding

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

internal class DialogFragmentBindingProperty<F : DialogFragment, V : ViewBinding>(
    viewBinder: (F) -> V
) : LifecycleViewBindingProperty<F, V>(viewBinder) {

    override fun getLifecycleOwner(thisRef: F): LifecycleOwner {
        // A fragment shown as a dialog ties the binding to its own lifecycle. Otherwise the view
        // lifecycle is used, and a missing view becomes an IllegalStateException.
        return if (thisRef.showsDialog) {
            thisRef
        } else {
            try {
                thisRef.viewLifecycleOwner
            } catch (e: IllegalStateException) {
                throw IllegalStateException(
                    "Fragment doesn't have view associated with it or the view has been destroyed"
                )
            }
        }
    }
}
