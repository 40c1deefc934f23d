/*
 * Shows preset points in a RecyclerView grid with an add entry, a selection mark and a footer at
 * the end. getItemCount adds one footer slot whenever mData has entries, and getDataItemViewType
 * marks that last slot as VIEW_TYPE_NO_MORE. createViewTypeHolder inflates the matching layout,
 * and onAttachedToRecyclerView makes the footer span a full grid row. bindItem renders every other
 * slot: position 0 becomes the add entry while addItemVisible is false, and the slot equal to
 * selectedPosition gets the check mark. Images go through loadImage, which keeps one parsed signed
 * URL per path in imageUrlCache and reuses it until it is within ten minutes of its Expires time.
 */
package com.mm.android.playphone.views.ptzmenu.collection.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mm.android.care.common.base.adapter.BaseAdapter
import com.mm.android.care.common.base.adapter.BaseViewHolder
import com.mm.android.care.common.entity.PresetPointInfo
import com.mm.android.care.common.view.RoundImageView
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import resources5.DrawableIds
import resources5.LayoutRes2
import resources5.ViewIds

class CollectListAdapter : BaseAdapter<PresetPointInfo>() {

    companion object {
        private const val VIEW_TYPE_NORMAL = 0
        private const val VIEW_TYPE_NO_MORE = 1001
    }
    
    private var addItemVisible = false // 为false时第0项显示为添加条目
    /**
     * -1 never equals a bound position, so no slot is checked until setSelectPosition is called.
     */
    private var selectedPosition = -1  // 默认未选中
    
    // 图片URL缓存
    private val imageUrlCache = mutableMapOf<String, ImageUrlInfo>()

    class NoMoreViewHolder(itemView: View) : BaseViewHolder(itemView)

    class CollectListViewHolder(itemView: View?) : BaseViewHolder(itemView) {
        val photoView: RoundImageView? = itemView?.findViewById(ViewIds.pointImage)
        val nameView: TextView? = itemView?.findViewById(ViewIds.pointName)
        val checkIcon: ImageView? = itemView?.findViewById(ViewIds.checkIcon)
        val addLayout: LinearLayout? = itemView?.findViewById(ViewIds.addLayout)
        val selectionView: View? = itemView?.findViewById(ViewIds.selectionBorder)
        val dormantIcon: ImageView? = itemView?.findViewById(ViewIds.dormantIcon)
    }

    override fun bindDataToViewHolder(holder: BaseViewHolder, position: Int, viewType: Int) {
        if (viewType == VIEW_TYPE_NO_MORE) {
            // NoMoreView不需要绑定数据
            return
        }
        // Only the footer returns early, so every slot that reaches this line indexes mData
        // directly by its position.
        bindItem(holder as? CollectListViewHolder, mData[position], position)
    }

    override fun createViewTypeHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == VIEW_TYPE_NO_MORE) {
            val view = LayoutInflater.from(parent.context).inflate(LayoutRes2.noMoreLayout, parent, false)
            NoMoreViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(LayoutRes2.itemLayout, parent, false)
            createHolder(view)
        }
    }

    fun createHolder(itemView: View): CollectListViewHolder {
        return CollectListViewHolder(itemView)
    }

    /**
     * Every view is first reset to the regular-item state because holders are recycled. It then
     * either switches to the add entry or fills in the name, image and check mark.
     */
    fun bindItem(holder: CollectListViewHolder?, item: PresetPointInfo?, position: Int) {

        // Ensure views are visible
        holder?.photoView?.visibility = View.VISIBLE
        holder?.nameView?.visibility = View.VISIBLE
        holder?.checkIcon?.visibility = View.VISIBLE
        holder?.addLayout?.visibility = View.GONE  // Hide add button by default for regular items
        
        // Show or hide dormant icon based on preset function
        if (item?.presetFunction == "DormantLocation") {
            holder?.dormantIcon?.visibility = View.VISIBLE
        } else {
            holder?.dormantIcon?.visibility = View.GONE
        }

        // Special case for add button - position 0 and addItemVisible is false
        if (position == 0 && !addItemVisible) {
            // Swap the visibility - hide regular items and show add button
            holder?.photoView?.visibility = View.GONE
            holder?.nameView?.visibility = View.GONE
            holder?.checkIcon?.visibility = View.GONE
            holder?.addLayout?.visibility = View.VISIBLE
            holder?.selectionView?.isSelected = false
        } else {
            // Regular item handling for all other positions
            holder?.nameView?.text = item?.name
            loadImage(item?.url, holder?.photoView!!)

            holder.selectionView?.isSelected = position == selectedPosition
            if (position == selectedPosition) {
                holder.checkIcon?.visibility = View.VISIBLE
            } else {
                holder.checkIcon?.visibility = View.GONE
            }
        }
    }

    // 图片加载方法
    private fun loadImage(url: String?, imageView: ImageView) {
        url?.let {
            val urlInfo = parseImageUrl(it)
            
            // 检查缓存中是否存在且未过期（保留10分钟的安全边界）
            if (urlInfo != null && imageUrlCache.containsKey(urlInfo.path)) {
                val cachedInfo = imageUrlCache[urlInfo.path]
                val currentTime = System.currentTimeMillis()
                val safetyMargin = 10 * 60 * 1000L // 10分钟安全边界
                
                // Example: an entry expiring in 30 minutes leaves 20 minutes beyond the 10-minute
                // margin and is reused. One expiring in 8 minutes, or one with no cached value
                // (treated as 0), falls through and is replaced below.
                if ((cachedInfo?.expiresTime ?: 0L) - currentTime > safetyMargin) {
                    // 使用缓存中的URL
                    Glide.with(imageView.context)
                        .load(imageUrlCache[urlInfo.path]?.url)
                        .placeholder(DrawableIds.placeholderLoading)
                        .into(imageView)
                    return
                }
            }
            
            // 缓存未命中、即将过期或解析失败，使用原始URL
            if (urlInfo != null && urlInfo.path.isNotEmpty()) {
                imageUrlCache[urlInfo.path] = urlInfo
            }
        }
        
        // 回退到直接使用原始URL加载
        Glide.with(imageView.context)
            .load(url)
            .placeholder(DrawableIds.placeholder)
            .into(imageView)
    }

    // URL解析数据类
    data class ImageUrlInfo(
        val url: String,
        val path: String,
        val expiresTime: Long
    )
    
    // 解析URL方法
    private fun parseImageUrl(url: String): ImageUrlInfo? {
        /**
         * Splits at the first '?'. The path is everything before it, and the query is split on '&'
         * into key=value pairs, dropping pieces without '=' and URL-decoding the values. With
         * duplicate keys, toMap keeps the last one.
         */
        try {
            val queryIndex = url.indexOf('?')
            if (queryIndex == -1) return null
            
            val path = url.substring(0, queryIndex)
            val queryParams = url.substring(queryIndex + 1)
            
            val params = queryParams.split("&")
                .mapNotNull { param ->
                    if (param.contains("=")) {
                        val parts = param.split("=", limit = 2)
                        val key = parts[0]
                        val value = parts.getOrNull(1) ?: ""
                        val decodedValue = URLDecoder.decode(value, StandardCharsets.UTF_8.toString())
                        key to decodedValue
                    } else null
                }
                .toMap()
            
            // 解析过期时间 (单位：秒，转为毫秒)
            val expires = params["Expires"]?.toLong() ?: 0L
            
            // A URL with an empty path, no Expires or Expires <= 0 yields null and is never
            // cached. For example, Expires=2000 becomes an expiresTime of 2,000,000 ms.
            if (path.isEmpty() || expires <= 0) return null
            
            return ImageUrlInfo(
                url = url, // 存储完整URL
                path = path,
                expiresTime = expires * 1000  // 秒转毫秒
            )
        } catch (e: Exception) {
            // A non-numeric Expires makes toLong throw NumberFormatException, which lands here and
            // also yields null.
            e.printStackTrace()
            return null
        }
    }

    // 处理不同类型的数据项数量
    override fun getItemCount(): Int {
        val itemCount = super.getItemCount()
        // One footer slot is added to the base count only when mData has entries, so an empty list
        // gets no footer.
        return if (mData.isNotEmpty()) itemCount + 1 else itemCount
    }

    // 根据位置获取视图类型
    override fun getDataItemViewType(position: Int): Int {
        // The footer is the slot right after the last data item: with 5 presets, position 5 is
        // VIEW_TYPE_NO_MORE and positions 0 to 4 are normal.
        return if (mData.isNotEmpty() && position == mData.size) {
            VIEW_TYPE_NO_MORE
        } else {
            VIEW_TYPE_NORMAL
        }
    }

    /**
     * This only stores the index and notifies nothing, so the check mark moves only when the
     * affected rows are rebound.
     */
    fun setSelectPosition(position: Int) {
        selectedPosition = position
    }
    
    /**
     * Returns the add item flag; while it is false, position 0 is shown as the add item.
     */
    fun isAddItemVisible(): Boolean {
        return addItemVisible
    }
    
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // A footer slot takes all spanCount columns so it sits on its own row; with 4
                    // columns it spans 4, while each preset spans 1.
                    return if (getItemViewType(position) == VIEW_TYPE_NO_MORE) {
                        layoutManager.spanCount
                    } else {
                        1
                    }
                }
            }
        }
    }

}
