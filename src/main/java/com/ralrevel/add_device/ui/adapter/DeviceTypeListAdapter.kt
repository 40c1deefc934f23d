package com.ralrevel.add_device.ui.adapter

import com.galtedex.core.utils.dpToPxInt
import uiutil.loadImage
import com.ralrevel.add_device.ext.enableHyphenation
import android.content.Context
import android.content.res.Configuration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.ralrevel.add_device.AnimationRes
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.DrawableRes2
import com.ralrevel.add_device.LayoutRes2
import com.ralrevel.add_device.data.model.DeviceType

/**
 * Home grid adapter for device-type tiles.
 */
class DeviceTypeListAdapter(singleLineType: Boolean) : BaseQuickAdapter<DeviceType, DeviceTypeVH>() {
    /**
     * Home layout mode; selects the item view style and the collapsed item limit.
     */
    private val singleLineType: Boolean

    init {
        this.singleLineType = singleLineType
    }

    /**
     * Enables dark-theme specific artwork.
     */
    private val isDarkMode: Boolean = AddDeviceContext.instance.app.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /**
     * Lottie asset shown by every home tile.
     */
    private val animationRes = if (isDarkMode) {
        // The night mode is read once, at construction; a theme change applies only to a new
        // adapter.
        AnimationRes.loadingDark
    } else {
        AnimationRes.loadingLight
    }

    /**
     * Click callback for tile selection.
     */
    private var itemClickListener: ((DeviceType) -> Unit)? = null

    /**
     * Display mode toggle: false limits the visible items, true shows all items.
     */
    private var showAll = false

    override fun onBindViewHolder(holder: DeviceTypeVH, position: Int, item: DeviceType?) {
        holder.textView.text = item?.alias
        holder.textView.enableHyphenation()
        holder.animationView.setAnimation(animationRes)
        holder.animationView.playAnimation()
        val context = holder.animationView.context
        // A missing URL is passed as an empty string, not null.
        loadImage(context, holder.animationView, item?.deviceImageUrl ?: "", dpToPxInt(44), dpToPxInt(44)) {
            holder.animationView.setImageResource(DrawableRes2.placeholderImage)
        }
        // A tap on a row with a null item does nothing.
        holder.itemView.setOnClickListener { itemClickListener?.invoke(item ?: return@setOnClickListener) }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): DeviceTypeVH {
        return if (viewType == LAYOUT_SINGLE) {
            DeviceTypeVH(LayoutRes2.deviceTypeItem, parent)
        } else {
            DeviceTypeVH(LayoutRes2.deviceTypeItemAlt, parent)
        }
    }

    /**
     * Registers a device selection callback.
     *
     * @param listener callback
     */
    fun setItemClickListener(listener: ((DeviceType) -> Unit)?) {
        itemClickListener = listener
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is DeviceTypeVH) {
            // Clears any pending Glide request so a late result cannot land on a holder already
            // rebound to another item.
            Glide.with(holder.itemView.context).clear(holder.animationView)
        }
    }

    /**
     * Collapsed count is capped by mode: with 10 items, single-line shows 3 and multi-line shows
     * 6; with 2 items, both show 2.
     */
    override fun getItemCount(items: List<DeviceType>): Int {
        return if (showAll) {
            super.getItemCount(items)
        } else {
            items.size.coerceAtMost(if (singleLineType) MAX_COLLAPSED_SINGLE else MAX_COLLAPSED_MULTI)
        }
    }

    override fun getItemViewType(position: Int, list: List<DeviceType>): Int {
        // All rows share one view type, chosen only by singleLineType.
        return if (singleLineType) LAYOUT_SINGLE else LAYOUT_MULTI
    }

    /**
     * Shows all items.
     */
    fun enableShowAll() {
        showAll = true
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Limits the list back to the collapsed item count.
     */
    fun disableShowAll() {
        showAll = false
        // The count shrinks here, so the whole list is redrawn.
        notifyDataSetChanged()
    }

}

/**
 * Items shown while collapsed in multi-line mode.
 */
private const val MAX_COLLAPSED_MULTI = 6

/**
 * Items shown while collapsed in single-line mode.
 */
private const val MAX_COLLAPSED_SINGLE = 3

/**
 * View type for the compact single-line tile.
 */
private const val LAYOUT_SINGLE = 0

/**
 * View type for the multi-line tile.
 */
private const val LAYOUT_MULTI = 1
