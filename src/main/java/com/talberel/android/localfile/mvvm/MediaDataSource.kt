/*
 * Loads preview items for one media type into a paged list, keyed by item path, and publishes
 * loading and success states through two LiveData fields. Each load asks the media type for items
 * at the current offset and then moves the offset on by five. loadBefore returns no items, so the
 * list only grows forward.
 */
package com.talberel.android.localfile.mvvm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource
import com.talberel.android.localfile.LocalMediaType
import java.util.concurrent.Executor
import localfile.preview.EmptyPreviewItem
import localfile.preview.PreviewItem

class MediaDataSource(
    private val mediaType: LocalMediaType,
    private val retryExecutor: Executor
) :
    ItemKeyedDataSource<String, PreviewItem>() {

    private val logTag = "paging"

    val networkState by lazy { MutableLiveData<Resource<String>>() }

    val initialLoad by lazy { MutableLiveData<Resource<String>>() }

    /**
     * retry runs this action on the retry executor; both loads clear it once results are
     * delivered.
     */
    private var retryAction: (() -> Any)? = null

    override fun getKey(item: PreviewItem): String = item.getPath()

    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<PreviewItem>
    ) {
        networkState.postValue(Resource.loading())
        val mediaData = mediaType.getMediaInfos(offset)
        retryAction = null
        networkState.postValue(Resource.success(null))
        callback.onResult(mediaData)
        // The offset grows by five no matter the requested size or the number of items returned:
        // 0, then 5, then 10.
        offset += 5
    }

    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<PreviewItem>) {
        Log.d(logTag, "loadBefore")
    }

    /**
     * Kept per source, so a source created after a refresh starts again from 0.
     */
    private var offset = 0

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<PreviewItem>
    ) {
        networkState.postValue(Resource.loading())
        initialLoad.postValue(Resource.loading())
        val mediaData = mediaType.getMediaInfos(offset)
        // An empty result is shown as a single placeholder item
        val data = if (mediaData.isEmpty()) listOf(EmptyPreviewItem()) else mediaData
        retryAction = null
        networkState.postValue(Resource.success(null))
        initialLoad.postValue(Resource.success(null))
        callback.onResult(data)
        offset += 5
    }

    fun retry() {
        retryAction?.let {
            // Cleared before it runs, so repeated retry calls do not queue the same action twice.
            retryAction = null
            retryExecutor.execute { it() }
        }
    }

    companion object
}
