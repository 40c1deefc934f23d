/*
 * Shows each emitted snapshot in an overlay that hides itself after a delay. The pair's first
 * value is a local file path, loaded with center crop and 2 dp rounded corners; the second value
 * is unused here.
 */
package com.ralrevel.play.ui.activity

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.ralrevel.extensions.dpIntToPx
import kotlinx.coroutines.flow.FlowCollector

// 展示截图
internal class SnapshotCollector(private val activity: MultiWindowPreviewActivity) :
    FlowCollector<Pair<String, String>> {
    /**
     * Shared by every emission so removeCallbacks can cancel a pending hide posted by an earlier
     * snapshot.
     */
    private val hideSnapshot = Runnable {
        activity.actViewBinding.flSnapshot.visibility = View.GONE
    }

    override suspend fun emit(value: Pair<String, String>) {
        activity.run {

            actViewBinding.flSnapshot.visibility = View.VISIBLE

            Glide.with(activity)
                .load("file://${value.first}")
                .apply(
                    RequestOptions.bitmapTransform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(2.dpIntToPx())
                        )
                    )
                )
                .into(actViewBinding.imageFour)

            // 3 秒后隐藏截图
            actViewBinding.flSnapshot.removeCallbacks(hideSnapshot)
            // Cancelling first restarts the timer: a second snapshot 2 s after the first stays 3
            // s, not 1 s.
            actViewBinding.flSnapshot.postDelayed(hideSnapshot, 3000L)
        }
    }
}
