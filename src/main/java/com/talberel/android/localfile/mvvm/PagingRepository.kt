package com.talberel.android.localfile.mvvm

import localfile.preview.PreviewItem

/**
 * Provides paged media listings
 *  */
interface PagingRepository {
    /**
     * Each call returns a new Listing backed by its own data source factory.
     */
    fun getMediaList(pageSize: Int): Listing<PreviewItem>
}
