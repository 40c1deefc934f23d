/*
 * Hands a cached channel list to callback on the main dispatcher, sorting it in place by
 * LinkedChannelComparator only when it has two or more entries; null passes through unsorted.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import kotlin.collections.sortWith
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NvrChannelListCachedCallback(private val cachedList: MutableList<Any>?, private val callback: ((Boolean, Any?) -> Unit)?) {

    suspend fun run(){
        withContext(Dispatchers.Main) {
            cachedList?.takeIf { it.size > 1 }?.sortWith(SmbStorageManagerViewModel.LinkedChannelComparator())
            callback?.invoke(true, cachedList)
        }
    }
}
