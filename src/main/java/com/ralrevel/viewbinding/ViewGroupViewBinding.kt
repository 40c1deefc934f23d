package com.ralrevel.viewbinding

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * The binding of a view group's own children, made on first use (after the group has inflated its
 * layout into itself) by the binding class's static bind(View).
 */
inline fun <reified T : ViewBinding> ViewGroup.viewBinding(): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    T::class.java.getMethod("bind", View::class.java).invoke(null, this) as T
}

/** The same, with the binding's bind function given. */
fun <T : ViewBinding> ViewGroup.viewBinding(bind: (View) -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { bind(this) }
