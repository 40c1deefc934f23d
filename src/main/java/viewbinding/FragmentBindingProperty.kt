/*
 * Binding delegate for a Fragment that ties the cached binding to the fragment's view lifecycle.
 */
package viewbinding

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

internal class FragmentBindingProperty<F : Fragment, V : ViewBinding>(
    viewBinder: (F) -> V
) : LifecycleViewBindingProperty<F, V>(viewBinder) {

    override fun getLifecycleOwner(thisRef: F): LifecycleOwner {
        // Reading viewLifecycleOwner with no view throws, and the exception is rethrown with a
        // fixed message.
        return try {
            thisRef.viewLifecycleOwner
        } catch (e: IllegalStateException) {
            throw IllegalStateException(
                "Fragment doesn't have view associated with it or the view has been destroyed"
            )
        }
    }
}
