package viewbinding

import androidx.viewbinding.ViewBinding
import delegate.ReadOnlyDelegate

/**
 * Read-only delegate type shared by the binding properties, keyed by owner R.
 */
interface ViewBindingDelegate2<R, V : ViewBinding>: ReadOnlyDelegate<R, V>
