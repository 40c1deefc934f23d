/*
 * Lazily yields a fragment's hosting-activity default view-model factory, as a callable.
 */
package com.ralrevel.add_device.ui.nvr.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * 获取宿主Activity的ViewModelProvider.Factory
 */
class ActivityFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws IllegalStateException if the fragment is not yet attached to an activity.
        val act = fragment.requireActivity()
        return act.defaultViewModelProviderFactory
    }
}
