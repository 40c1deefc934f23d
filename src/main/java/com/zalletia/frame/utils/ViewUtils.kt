package com.zalletia.frame.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** The fragment's view binding, bound to its view on first read and dropped with the view. */
fun <V : ViewBinding> Fragment.viewBinding(bind: (View) -> V): ReadOnlyProperty<Fragment, V> =
    object : ReadOnlyProperty<Fragment, V> {
        private var binding: V? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): V {
            binding?.let { return it }
            val bound = bind(thisRef.requireView())
            thisRef.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    binding = null
                }
            })
            binding = bound
            return bound
        }
    }

/** Width of the window the fragment's activity shows in, in pixels. */
fun Fragment.getWidowWidth(): Int = requireActivity().window.decorView.width.takeIf { it > 0 }
    ?: resources.displayMetrics.widthPixels

/** Height of the window the fragment's activity shows in, in pixels. */
fun getWidowHeight(fragment: Fragment): Int = fragment.requireActivity().window.decorView.height.takeIf { it > 0 }
    ?: fragment.resources.displayMetrics.heightPixels

/** Hides the view while the list under it is moved up, and shows it again when moved back. */
class ViewVisibilityOrGone(private val view: View) {
    fun setCurrentMove(movingUp: Boolean) {
        view.visibility = if (movingUp) View.GONE else View.VISIBLE
    }
}
