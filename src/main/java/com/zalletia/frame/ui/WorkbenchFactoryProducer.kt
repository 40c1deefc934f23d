/*
 * Returns the default view-model factory of the fragment's host activity; requireActivity throws
 * if the fragment is not attached.
 */
package com.zalletia.frame.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class WorkbenchFactoryProducer(val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
