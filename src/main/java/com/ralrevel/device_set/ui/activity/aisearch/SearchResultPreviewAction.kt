/*
 * Opens an image preview dialog for a result item, using bytes held in SearchResultCache under the
 * item's object URL.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.graphics.BitmapFactory
import android.view.View

import com.ralrevel.bean.aisearch.SearchResultItem

class SearchResultPreviewAction(
    private val activity: AISearchResultActivity
) : (SearchResultItem, View) -> Unit {
    override fun invoke(item: SearchResultItem, triggerView: View) {
        val bytes = SearchResultCache.getObjectBytes(item.objectInfo.objectUrl)
        // Missing cache bytes or undecodable data leave the bitmap null and nothing is shown; a
        // finishing activity also skips the dialog.
        val bitmap = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        if (bitmap != null && !activity.isFinishing) {
            SearchResultImagePreviewDialog(activity, bitmap, item, triggerView).show()
        }
    }
}
