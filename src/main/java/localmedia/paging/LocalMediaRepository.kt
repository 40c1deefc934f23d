/*
 * Builds a paged PreviewItem listing for one media type: a MediaDataSourceFactory feeds a
 * LivePagedListBuilder, and the listing's states and its refresh and retry callbacks all act on
 * whichever source the factory last published in sourceLiveData.
 */
package localmedia.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.talberel.android.localfile.LocalMediaType
import com.talberel.android.localfile.mvvm.MediaDataSource
import com.talberel.android.localfile.mvvm.MediaDataSourceFactory
import com.talberel.android.localfile.mvvm.Resource
import preview.item.PreviewItem
import java.util.concurrent.Executor

class LocalMediaRepository(
    private val mediaType: LocalMediaType,
    private val executor: Executor,
) : Repository {

    private fun refreshStateOf(source: MediaDataSource): LiveData<Resource<String>> =
        source.initialState

    private fun networkStateOf(source: MediaDataSource): LiveData<Resource<String>> =
        source.networkState

    /**
     * Invalidating makes the paged list ask the factory for a new source; if no source has been
     * published yet, nothing happens.
     */
    private fun invalidateSource(factory: MediaDataSourceFactory): () -> Unit = {
        factory.sourceLiveData.value?.invalidate()
    }

    private fun retrySource(factory: MediaDataSourceFactory): () -> Unit =
        { factory.sourceLiveData.value?.retry() }

    override fun buildListing(pageSize: Int): Listing<PreviewItem> {
        val sourceFactory = MediaDataSourceFactory(
            mediaType, executor
        )

        // With pageSize 20, the first load asks for 40 items and later loads ask for 20.
        val pagedListConfig =
            PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setInitialLoadSizeHint(pageSize * 2)
                .setPageSize(pageSize)
                .build()

        val pageList = LivePagedListBuilder(sourceFactory, pagedListConfig)
            .setFetchExecutor(executor)
            .build()

        // switchMap moves to each new source after a refresh, so observers keep seeing the live
        // source's state rather than the invalidated one's.
        val refreshState = Transformations.switchMap(sourceFactory.sourceLiveData) { refreshStateOf(it) }

        val networkState = Transformations.switchMap(sourceFactory.sourceLiveData) { networkStateOf(it) }

        return Listing(
            pageList,
            networkState,
            refreshState,
            invalidateSource(sourceFactory),
            retrySource(sourceFactory),
        )
    }
}
