/*
 * Chooses the creation extras for a view model, preferring a supplied producer and otherwise using
 * the activity's defaults.
 */
package com.ralrevel.add_device.ui.result

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class VmExtrasProducer(private val extrasProducer: (() -> CreationExtras?)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // If extrasProducer is null, or it returns null, the activity's default creation extras
        // are used.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
