/*
 * Returns the host activity's ViewModelStore, so view models kept there live with the activity,
 * not with the fragment.
 */
package com.zalletia.frame.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class WorkbenchStoreProducer(val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
