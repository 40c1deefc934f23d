/*
 * Resolves the producer's owner to its ViewModelStore on each invoke.
 */
package com.ralrevel.add_device.ui.nvr.search

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerProducer: () -> Any
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // A result that is not a ViewModelStoreOwner throws ClassCastException here.
        val owner = ownerProducer() as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
