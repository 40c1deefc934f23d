/*
 * Lazily supplies the host activity's default ViewModel factory, so ViewModels created with it are
 * built by the activity's factory.
 */
package com.ralrevel.device_set.ui.activity.storage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val activityFragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activityFragment.requireActivity().defaultViewModelProviderFactory
    }
}
