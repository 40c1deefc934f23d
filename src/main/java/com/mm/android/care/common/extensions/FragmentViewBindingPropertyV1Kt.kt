/*
 * Builds FragmentViewBindingPropertyV1 delegates that call the binding class's static bind(View)
 * on the fragment's requireView(). The method is looked up by reflection once, when the delegate
 * is made, and is invoked with a null receiver because it is static.
 */
@file:JvmName("FragmentViewBindingPropertyV1Kt")

package com.mm.android.care.common.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

private const val TAG = "ViewBindingProperty"

inline fun <reified V : ViewBinding>
        viewBindingV1(): FragmentViewBindingPropertyV1<Fragment, V> {

    val method = V::class.java.getMethod("bind", View::class.java)
    return FragmentViewBindingPropertyV1 {
        method.invoke(null, it.requireView()) as V
    }
}

inline fun <reified T : ViewBinding>
        viewBindingV1(clazz: Class<T>): FragmentViewBindingPropertyV1<Fragment, T> {
    val method = clazz.getMethod("bind", View::class.java)
    return FragmentViewBindingPropertyV1 {
        method.invoke(null, it.requireView()) as T
    }
}
