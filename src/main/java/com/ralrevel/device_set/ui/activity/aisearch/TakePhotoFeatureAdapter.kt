/*
 * Shows bitmaps together with an object-type icon, using two lists that line up by index.
 * updateItems replaces both lists and then redraws every row. The row count follows only the
 * bitmap list, so a shorter info list just falls back to type 0 for the missing positions.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ralrevel.bean.aisearch.AISearchImageDetectItem
import resources4.LayoutIds
import resources4.ViewIds

/**
 * updateItems clears and refills these same list objects, so a mutable list passed in by a caller
 * is changed as well.
 */
class TakePhotoFeatureAdapter(
    private val items: MutableList<Bitmap> = ArrayList(),
    private val objectInfos: MutableList<AISearchImageDetectItem> = ArrayList(),
    private val onItemClick: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<TakePhotoFeatureAdapter.FeatureVH>() {

    class FeatureVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(ViewIds.ivFeature)
        val typeIcon: ImageView = itemView.findViewById(ViewIds.ivObjectType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureVH {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.itemTakePhotoFeature, parent, false)
        return FeatureVH(view)
    }

    override fun onBindViewHolder(holder: FeatureVH, position: Int) {
        holder.image.setImageBitmap(items.getOrNull(position))
        // A missing info entry, or a null objectInfo or objectType, maps to type 0 before the icon
        // lookup.
        val type = objectInfos.getOrNull(position)?.objectInfo?.objectType ?: 0
        holder.typeIcon.setImageResource(ObjectTypeIconMapper.getIconRes(type))
        // Set on every bind, so a recycled view always shows its icon.
        holder.typeIcon.visibility = View.VISIBLE
        holder.itemView.setOnClickListener { onItemClick?.invoke(position) }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Both lists are replaced before one notifyDataSetChanged, so no row is drawn while the two
     * lists differ in content.
     */
    fun updateItems(newItems: List<Bitmap>, infos: List<AISearchImageDetectItem>) {
        items.clear()
        items.addAll(newItems)
        objectInfos.clear()
        objectInfos.addAll(infos)
        notifyDataSetChanged()
    }
}
