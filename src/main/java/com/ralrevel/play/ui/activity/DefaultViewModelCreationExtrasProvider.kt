/*
 * Resolves view model creation extras, preferring the optional producer's result over the
 * activity's defaults.
 */
package com.ralrevel.play.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultViewModelCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        if (extrasProducer != null) {
            val creationExtras = extrasProducer.invoke()
            if (creationExtras != null) {
                return creationExtras
            }
        }
        // Reached when there is no producer or it returned null, so a null is never handed on.
        return activity.defaultViewModelCreationExtras
    }
}
