/*
 * Adds an 8 dp left gap to every RecyclerView item except the first, which spaces items apart
 * without a leading gap.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralrevel.extensions.dpIntToPx

/**
 * 示例项分隔间距（第二项起左侧加间距）
 */
private class ExampleItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position: Int = parent.getChildAdapterPosition(view)
        // Views being removed or not yet bound report NO_POSITION and get no extra offset.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        if (position > 0) {
            outRect.left = 8.dpIntToPx()
        }
    }
}
