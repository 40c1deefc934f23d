/*
 * Caches a ViewBinding per delegate and clears it when the lifecycle chosen by the subclass
 * reaches ON_DESTROY. getValue returns the cached binding if one is set. Otherwise it asks
 * getLifecycleOwner first, so a missing view throws before viewBinder runs. It then builds the
 * binding and caches it only while the lifecycle is not DESTROYED.
 */
package viewbinding

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

internal abstract class LifecycleViewBindingProperty<R : Any, V : ViewBinding>(
    private val viewBinder: (R) -> V
) : ViewBindingDelegate2<R, V> {

    private var binding: V? = null

    @MainThread
    override fun getValue(thisRef: R, property: KProperty<*>): V {
        binding?.let { return it }

        val lifecycleOwner = getLifecycleOwner(thisRef)
        val lifecycle = lifecycleOwner.lifecycle
        val value = viewBinder(thisRef)

        // A binding made after destruction is returned but never cached, so each later access
        // builds a fresh one.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            Log.w("ViewBindingProperty", "Access to viewBinding after Lifecycle is " +
                "destroyed or hasn't created yet. The instance of viewBinding will be not cached.")
        } else {
            // A new observer is registered every time a binding is cached, including after a
            // clear.
            lifecycle.addObserver(ViewBindingClearObserver(this))
            binding = value
        }
        return value
    }

    @MainThread
    fun clear() {
        binding = null
    }

    protected abstract fun getLifecycleOwner(thisRef: R): LifecycleOwner

    private class ViewBindingClearObserver(
        @Suppress("CanBeParameter") private val bindingProperty: LifecycleViewBindingProperty<*, *>
    ) : LifecycleObserver {

        companion object {
            private val mainHandler = Handler(Looper.getMainLooper())
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        @MainThread
        fun onDestroy(owner: LifecycleOwner) {
            // The cached binding is cleared on a later pass of the main looper, not right away
            mainHandler.post { bindingProperty.clear() }
        }
    }
}
