/*
 * Supplies the activity's default view model factory as a no-argument function, so the factory is
 * read only when the function is invoked.
 */
package com.ralrevel.add_device.ui.result

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultVmFactoryProducerAlt(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
