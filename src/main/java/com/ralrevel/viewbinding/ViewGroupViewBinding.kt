package com.ralrevel.viewbinding

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * The binding of a view group's own children, made on first use (after the group has inflated its
 * layout into itself) by the binding class's static bind(View).
 */
inline fun <reified T : ViewBinding> ViewGroup.viewBinding(): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    T::class.java.getMethod("bind", View::class.java).invoke(null, this) as T
}

/** The same, with the binding's bind function given. */
fun <T : ViewBinding> ViewGroup.viewBinding(bind: (View) -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { bind(this) }

/**
 * The binding of the group's child with that id (an included layout, or the layout a ViewStub has
 * inflated), made on first use by the binding class's static bind(View) and kept once made. Null
 * while the child is missing or doesn't bind (a stub not yet inflated); the next use tries again.
 */
inline fun <reified T : ViewBinding> innerLayoutViewBinding(id: Int): ReadOnlyProperty<ViewGroup, T?> {
    var binding: T? = null
    return ReadOnlyProperty { group, _ ->
        binding ?: runCatching { bindChild<T>(group, id) }.getOrNull().also { binding = it }
    }
}

/** The same for a child that is always there: its absence throws. */
inline fun <reified T : ViewBinding> viewBindingViewGroup(id: Int): ReadOnlyProperty<ViewGroup, T> {
    var binding: T? = null
    return ReadOnlyProperty { group, _ -> binding ?: bindChild<T>(group, id).also { binding = it } }
}

inline fun <reified T : ViewBinding> bindChild(group: ViewGroup, id: Int): T {
    val child = group.findViewById<View>(id) ?: throw IllegalStateException("no view with id 0x${Integer.toHexString(id)} in $group")
    return T::class.java.getMethod("bind", View::class.java).invoke(null, child) as T
}
