/*
 * Lazily returns the host activity's ViewModelStore. requireActivity throws when the fragment is
 * not attached, so invoke this only while the fragment is attached.
 */
package com.ralrevel.device_set.ui.activity.storage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val activityFragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activityFragment.requireActivity().viewModelStore
    }
}
