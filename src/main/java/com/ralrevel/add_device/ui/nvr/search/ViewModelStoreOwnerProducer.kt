/*
 * Calls the owner producer on each invoke and returns that owner's ViewModelStore, deferring the
 * lookup.
 */
package com.ralrevel.add_device.ui.nvr.search

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer.invoke().viewModelStore
}
