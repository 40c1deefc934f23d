/*
 * Shows a fixed list of bitmaps as feature thumbnails and reports the tapped position to an
 * optional callback. There is no update method, so the content is whatever list was passed in.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import resources4.LayoutIds
import resources4.ViewIds

class SelectTargetFeatureAdapter(
    private val items: List<Bitmap> = ArrayList(),
    private val onItemClick: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<SelectTargetFeatureAdapter.FeatureViewHolder>() {

    class FeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(ViewIds.ivFeature)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.itemSelectTargetFeature, parent, false)
        return FeatureViewHolder(view)
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        // getOrNull returns null instead of throwing, which clears the image if the position is
        // out of range.
        holder.image.setImageBitmap(items.getOrNull(position))
        // The position is captured when the row is bound. A null callback makes taps do nothing.
        holder.itemView.setOnClickListener { onItemClick?.invoke(position) }
    }

    override fun getItemCount(): Int = items.size
}
