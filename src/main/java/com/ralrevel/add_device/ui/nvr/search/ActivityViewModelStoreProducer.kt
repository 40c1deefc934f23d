/*
 * Yields the host activity's ViewModelStore, so ViewModels are shared across that activity's
 * fragments.
 */
package com.ralrevel.add_device.ui.nvr.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
