/*
 * Yields the host activity's default ViewModel factory on each call; requireActivity throws if the
 * fragment is detached.
 */
package com.ralrevel.add_device.ui.nvr.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
