/*
 * Gives every grid cell the same 4 dp inset on all four sides, so neighbouring cells end up 8 dp
 * apart and the outer cells sit 4 dp from the list edge.
 */
package com.mm.android.chb.playphone.playback.download.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtedex.core.utils.lazyNone
import com.ralrevel.extensions.dpIntToPx

sealed class RecordDownloadItemDecoration : RecyclerView.ItemDecoration() {

    companion object {}

    /**
     * Computed once on first use, converting 4 dp with dpIntToPx.
     */
    protected val itemSpace: Int by lazyNone {
        4.dpIntToPx()
    }

    class Grid : RecordDownloadItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(itemSpace, itemSpace, itemSpace, itemSpace)
        }
    }
}
