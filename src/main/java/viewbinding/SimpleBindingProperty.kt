/*
 * Read-only delegate that builds the binding on first access and caches it for the delegate's
 * lifetime, and nothing ever clears the cache.
 */
package viewbinding

import androidx.annotation.MainThread
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class SimpleBindingProperty<R : Any, V : ViewBinding>(
    private val viewBinder: (R) -> V
) : ViewBindingDelegate2<R, V> {

    private var cachedBinding: V? = null

    @MainThread
    override fun getValue(thisRef: R, property: KProperty<*>): V {
        val b = cachedBinding
        return if (b != null) b else viewBinder(thisRef).also { cachedBinding = it }
    }
}
