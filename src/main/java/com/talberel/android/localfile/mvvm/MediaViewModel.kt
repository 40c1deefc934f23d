/*
 * Exposes the paged preview list to the UI. Setting a new subreddit value asks the repository for
 * a fresh listing with ten-item pages, and switchMap moves the paged list and state fields over to
 * that listing.
 */
package com.talberel.android.localfile.mvvm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import localfile.preview.PreviewItem

class MediaViewModel(
        application: Application,
        mPostRepository: PagingRepository
)
    : AndroidViewModel(application) {

    private val subreddit = MutableLiveData<String>()

    /**
     * Runs only when subreddit changes, so nothing loads until setSubreddit is first called.
     */
    private val listing: LiveData<Listing<PreviewItem>> = Transformations.map(subreddit) { mPostRepository.getMediaList(10) }

    val pagedList: LiveData<PagedList<PreviewItem>> = Transformations.switchMap(listing,Listing<PreviewItem>::pageList)

    private val networkState: LiveData<Resource<String>> = Transformations.switchMap(listing, Listing<PreviewItem>::networkState)

    private val refreshState: LiveData<Resource<String>> = Transformations.switchMap(listing, Listing<PreviewItem>::refreshState)

    fun refresh() {
        listing.value?.refresh?.invoke()
    }

    fun setSubreddit(subreddit: String): Boolean {
        // An unchanged value returns false and keeps the current listing; assigning value must
        // happen on the main thread.
        if (this.subreddit.value == subreddit) {
            return false
        }
        this.subreddit.value = subreddit
        return true
    }
}
