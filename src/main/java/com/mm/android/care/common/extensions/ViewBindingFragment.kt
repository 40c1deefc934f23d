package com.mm.android.care.common.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * The binding of this fragment's view, made by viewBinder on first use and dropped when the view
 * is destroyed.
 */
fun <V : ViewBinding> Fragment.viewBindingFragment(viewBinder: (View) -> V): ViewBindingProperty<Fragment, V> =
    FragmentViewBindingProperty { fragment: Fragment -> viewBinder(fragment.requireView()) }
