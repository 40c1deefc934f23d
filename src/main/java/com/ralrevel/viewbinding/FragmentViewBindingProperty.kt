package com.ralrevel.viewbinding

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import viewbinding.LifecycleViewBindingProperty

/**
 * A fragment's view binding, made on first read and dropped when the fragment's view is destroyed
 * (viewbinding.FragmentBindingProperty, for a binder that takes any Fragment).
 */
internal open class FragmentViewBindingProperty<V : ViewBinding>(
    viewBinder: (Fragment) -> V
) : LifecycleViewBindingProperty<Fragment, V>(viewBinder) {

    override fun getLifecycleOwner(thisRef: Fragment): LifecycleOwner = thisRef.viewLifecycleOwner
}

/**
 * The same for a fragment that may be shown as a dialog: then the fragment itself owns the binding
 * (viewbinding.DialogFragmentBindingProperty, for a binder that takes any Fragment).
 */
internal class DialogViewBindingProperty<V : ViewBinding>(
    viewBinder: (Fragment) -> V
) : FragmentViewBindingProperty<V>(viewBinder) {

    override fun getLifecycleOwner(thisRef: Fragment): LifecycleOwner =
        if (thisRef is DialogFragment && thisRef.showsDialog) thisRef else thisRef.viewLifecycleOwner
}
