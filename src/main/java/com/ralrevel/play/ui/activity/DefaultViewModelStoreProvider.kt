/*
 * Returns the activity's view model store, looked up on each invocation rather than held at
 * construction.
 */
package com.ralrevel.play.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DefaultViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
