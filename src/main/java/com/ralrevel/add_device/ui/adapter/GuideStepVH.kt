/*
 * Finds once, by id, every view a guide step row needs. These are the main image (which also plays
 * the loading animation), the step text, and the load-failure container with its retry panel,
 * error text and error image. The row also has a hint animation, which the failure path hides.
 */
package com.ralrevel.add_device.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ralrevel.add_device.ViewIds
import com.ralrevel.add_device.ui.view.MultiLinesView

class GuideStepVH(
    resId: Int,
    parent: ViewGroup
) : QuickViewHolder(resId, parent) {
    val imageAnimation: LottieAnimationView = itemView.findViewById(ViewIds.guideImage)
    val multiLines: MultiLinesView = itemView.findViewById(ViewIds.guideText)
    val container: ConstraintLayout = itemView.findViewById(ViewIds.guideLoadFailedContainer)
    val retryLayout: LinearLayout = itemView.findViewById(ViewIds.guideRetryLayout)
    val errorText: TextView = itemView.findViewById(ViewIds.guideErrorText)
    val imageView: ImageView = itemView.findViewById(ViewIds.guideErrorImage)
    val hintAnimation: LottieAnimationView = itemView.findViewById(ViewIds.guideHintAnimation)
}
