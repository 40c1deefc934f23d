/*
 * Returns the activity's view model store each time it is invoked, letting view models be scoped
 * to that activity.
 */
package com.ralrevel.add_device.ui.result

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class VmStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
