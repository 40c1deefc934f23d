/*
 * Read-only property type shared by the binding delegates.
 */
package viewbinding

import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

interface ViewBindingDelegate2<R, V : ViewBinding>: ReadOnlyProperty<R, V>
