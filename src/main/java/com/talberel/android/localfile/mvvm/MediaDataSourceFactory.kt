/*
 * Creates a fresh MediaDataSource each time the paged list needs one and publishes it, so the
 * repository can follow the current source's states and call refresh or retry on it.
 */
package com.talberel.android.localfile.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.talberel.android.localfile.LocalMediaType
import java.util.concurrent.Executor
import localfile.preview.PreviewItem

/**
 * 数据源工厂，PagedList 使用数据源加载数据
 */
class MediaDataSourceFactory(
        private val mediaType: LocalMediaType,
        private val retryExecutor: Executor
)
    : DataSource.Factory<String, PreviewItem>() {

    val sourceLiveData = MutableLiveData<MediaDataSource>()

    override fun create(): DataSource<String, PreviewItem> {
        val source = MediaDataSource(mediaType, retryExecutor)
        // postValue because create may be called away from the main thread.
        sourceLiveData.postValue(source)
        return source
    }
}
