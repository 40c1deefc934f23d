/*
 * Finds the item's StatusImageView and, only in FillCenter layouts, the center container;
 * elsewhere container is null.
 */
package com.mm.android.chb.playphone.views

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class PlayOperationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: StatusImageView = view.findViewById(R.id.operation_image)
    val container: FrameLayout? = view.findViewById(PlayOperationAdapter.FillCenter.centerViewId)
}
