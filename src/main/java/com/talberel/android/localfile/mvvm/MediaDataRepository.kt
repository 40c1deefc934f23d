/*
 * Builds a paged listing of preview items for one media type. A MediaDataSourceFactory feeds a
 * LivePagedListBuilder, and the factory's latest data source is tracked so that its load states
 * and its refresh and retry actions reach the UI through one Listing.
 */
package com.talberel.android.localfile.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.talberel.android.localfile.LocalMediaType
import java.util.concurrent.Executor
import localfile.preview.PreviewItem

class MediaDataRepository(
        private val mediaType: LocalMediaType,
        private val executor: Executor
) : PagingRepository {

    private fun getNetworkState(
            source: MediaDataSource
    ): LiveData<Resource<String>> = source.networkState

    private fun getInitialLoad(
            source: MediaDataSource
    ): LiveData<Resource<String>> = source.initialLoad

    override fun getMediaList(pageSize: Int): Listing<PreviewItem> {
        val sourceFactory = MediaDataSourceFactory(mediaType, executor)

        // Placeholders are on, and the first load asks for twice the page size, e.g. 20 items when
        // pageSize is 10; the size only reaches the data source as a hint in its load params.
        val config = PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setInitialLoadSizeHint(pageSize * 2)
                .setPageSize(pageSize)
                .build()
        val livePagedList = LivePagedListBuilder(sourceFactory, config)
                .setFetchExecutor(executor)
                .build()
        // switchMap re-subscribes whenever the factory posts a new source, so both states follow
        // the current source after a refresh.
        val refreshState = Transformations.switchMap(sourceFactory.sourceLiveData, ::getInitialLoad)

        val networkState = Transformations.switchMap(sourceFactory.sourceLiveData, ::getNetworkState)
        // Both actions do nothing until a source has been posted; refresh invalidates it so that
        // the paging library creates a new one.
        return Listing(
                pageList = livePagedList,
                networkState = networkState,
                refreshState = refreshState,
                refresh = {
                    sourceFactory.sourceLiveData.value?.invalidate()
                },
                retry = {
                    sourceFactory.sourceLiveData.value?.retry()
                })
    }
}
