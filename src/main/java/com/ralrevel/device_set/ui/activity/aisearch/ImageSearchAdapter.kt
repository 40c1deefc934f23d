/*
 * Shows detected image items as fixed-size cells and draws one selected cell enlarged and raised,
 * with the others masked. images and displayUrls are parallel lists matched by position.
 * selectedIndex is the single selection. Cell clicks and selectIndex change it and rebind only the
 * old and new rows, while updateData replaces both lists and resets it to 0. Cover images are
 * decoded synchronously during binding, from cache bytes or local files, and any other source
 * shows a placeholder.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ralrevel.bean.aisearch.AISearchImageDetectItem
import resources4.DrawableIds
import resources4.LayoutIds
import resources4.ViewIds

/*
* 图片搜索的图片列表适配器
* */
class ImageSearchAdapter(
    private val context: Context,
    private val images: MutableList<AISearchImageDetectItem>,
    private val displayUrls: MutableList<String>,
    private val itemWidthPx: Int,
    private val itemHeightPx: Int,
    private val onImageClick: (Int, AISearchImageDetectItem) -> Unit,
    private val initialSelectedIndex: Int
): RecyclerView.Adapter<ImageSearchAdapter.ImageViewHolder>() {

    /**
     * Clamped into the list range: 5 images with an initial index of 9 gives 4, and an empty list
     * gives 0.
     */
    var selectedIndex: Int = initialSelectedIndex.coerceIn(0, (images.size - 1).coerceAtLeast(0))
        private set

    private var pendingIndex: Int = 0
    /**
     * Values outside the current image indices are ignored and leave the old value in place.
     */
    fun setPendingIndex(value: Int) {
        if (pendingIndex == value) return
        if (value in images.indices) {
            pendingIndex = value
        }
    }

    /**
     * Ignores out-of-range and unchanged indices, and otherwise rebinds just the two affected
     * rows.
     */
    fun selectIndex(index: Int) {
        if (index !in images.indices) return
        val previous = selectedIndex
        if (previous == index) return
        selectedIndex = index

        notifyItemChanged(previous)
        notifyItemChanged(index)
    }

    fun updateData(newImages: List<AISearchImageDetectItem>, newDisplayUrls: List<String>) {
        images.clear()
        images.addAll(newImages)
        displayUrls.clear()
        displayUrls.addAll(newDisplayUrls)
        
        // 重置选中索引
        selectedIndex = 0
        setPendingIndex(0)
        notifyDataSetChanged()
    }

    private fun isPathOrFileUrl(url: String): Boolean {
        // Treats absolute paths and file: URLs as local files that can be decoded directly.
        return url.startsWith("/") || url.startsWith("file:")
    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = images[position]
        // If displayUrls is shorter than images, the extra rows get an empty URL and show the
        // placeholder.
        val displayUrl = displayUrls.getOrNull(position) ?: ""
        val isSelected = position == selectedIndex
        // 选中项以中心为轴放大
        holder.itemView.pivotX = itemWidthPx / 2f
        holder.itemView.pivotY = itemHeightPx / 2f
        holder.itemView.scaleX = if (isSelected) 1.2f else 1f
        holder.itemView.scaleY = if (isSelected) 1.2f else 1f
        // Elevation draws the enlarged cell above its neighbours so they do not cover it.
        holder.itemView.elevation = if (isSelected) 8f else 0f
        // 未选中位置 显示遮罩
        holder.selectedMask.visibility = if (isSelected) View.GONE else View.VISIBLE
        // 选中图片 显示选中标记
        holder.checkBadge.visibility = if (isSelected) View.VISIBLE else View.GONE
        // 选中图片 显示角标
        holder.badgeView.visibility = if (isSelected) View.VISIBLE else View.GONE
        // Items without objectInfo use type 0 for the icon lookup.
        val objectType = item.objectInfo?.objectType ?: 0
        // 显示目标类型图标
        holder.objectTypeIcon.visibility = View.VISIBLE
        val iconRes = ObjectTypeIconMapper.getIconRes(objectType)
        holder.objectTypeIcon.setImageResource(iconRes)

        // 封面图展示
        if (displayUrl.startsWith("cache:")) {
            // The key after "cache:" looks up bytes in SearchResultCache. Missing, empty or undecodable
            // bytes show the placeholder.
            val key = displayUrl.removePrefix("cache:")
            val bytes = SearchResultCache.getImageBytes(key)
            if (bytes == null || bytes.isEmpty()) {
                holder.coverView.setImageResource(DrawableIds.imagePlaceholder)
            } else {
                val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                if (bmp == null) {
                    holder.coverView.setImageResource(DrawableIds.imagePlaceholder)
                } else {
                    holder.coverView.setImageBitmap(bmp)
                }
            }
        } else {
            val url = displayUrl
            if (url.isBlank()) {
                holder.coverView.setImageResource(DrawableIds.imagePlaceholder)
            } else if (isPathOrFileUrl(url)) {
                val path = if (url.startsWith("file://")) url.removePrefix("file://") else url
                val bitmap = BitmapFactory.decodeFile(path)
                if (bitmap == null) {
                    holder.coverView.setImageResource(DrawableIds.imagePlaceholder)
                } else {
                    holder.coverView.setImageBitmap(bitmap)
                }
            } else {
                // Any other URL, such as a remote one, gets the placeholder because this adapter
                // does no network loading.
                holder.coverView.setImageResource(DrawableIds.imagePlaceholder)
            }
        }

        // 点击选中 更新选中
        holder.itemView.setOnClickListener {
            // Uses the position captured at bind time. The callback is invoked even when the cell
            // was already selected.
            val previous = selectedIndex
            if (previous != position) {
                // 选中取消选中状态 刷新
                selectedIndex = position
                notifyItemChanged(previous)
                notifyItemChanged(position)
            }
            onImageClick(position, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(context).inflate(LayoutIds.imageSearchItem, parent, false)
        return ImageViewHolder(view)
    }

    companion object {}

    inner class ImageViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        // 图片封面
        val coverView: ImageView = itemView.findViewById(ViewIds.imageCover)
        // 未选中时显示的遮罩
        val selectedMask: View = itemView.findViewById(ViewIds.unselectedMask)
        // 选中标记
        val checkBadge: View = itemView.findViewById(ViewIds.selectedBadge)
        // 目标类型图标
        val objectTypeIcon: ImageView = itemView.findViewById(ViewIds.objectTypeIcon)
        // 选中时显示的角标
        val badgeView: ImageView = itemView.findViewById(ViewIds.cornerBadge)
        init {
            // Forces every cell to itemWidthPx by itemHeightPx, reusing the inflated layout params
            // when they are RecyclerView params and creating new ones otherwise.
            val params = itemView.layoutParams as? RecyclerView.LayoutParams
            if (params != null) {
                params.width = itemWidthPx
                params.height = itemHeightPx
                itemView.layoutParams = params
            } else {
                itemView.layoutParams = RecyclerView.LayoutParams(itemWidthPx, itemHeightPx)
            }
        }
    }
}
