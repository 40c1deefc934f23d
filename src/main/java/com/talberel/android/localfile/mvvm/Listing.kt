package com.talberel.android.localfile.mvvm

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

/**
 * Data class that is necessary for a UI to show a listing and interact w/ the rest of the system
 */
data class Listing<T>(
    val pageList: LiveData<PagedList<T>>,
    val networkState: LiveData<Resource<String>>,
    val refreshState: LiveData<Resource<String>>,
    val refresh: () -> Unit,
    val retry: () -> Unit
)
