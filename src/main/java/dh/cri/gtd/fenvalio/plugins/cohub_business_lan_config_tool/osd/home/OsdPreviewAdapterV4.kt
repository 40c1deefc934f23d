/*
 * Backs the device preview list: it holds the device items, inflates a single-column or grid row,
 * and passes each row's item and click callbacks to VideoViewHolderV4. setData replaces the items
 * wholesale; updateItem and updateItemBySn replace one item, by index or by serial number. Each of
 * these then sends a change notification so RecyclerView rebinds. Attach, detach and recycle
 * events are forwarded to the holder's preview methods.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.json.OsdLog
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home.DevicePreviewItemDTO as DevicePreviewItemDto
import resources2.LayoutIds

/**
 * 视频列表视图适配器
 */
class OsdPreviewAdapterV4(flag: Int,
                          private val isSingleColumn: Boolean,
                          private val isDetail: Boolean,
                          private val onItemClick: (Int, Int) -> Unit,
                          private val onErrorItemClick: (Int) -> Unit,
                          private val lifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<VideoViewHolderV4>() {

    companion object {
        private const val TAG = "OsdPreviewAdapterV4"
    }

    private val items = mutableListOf<DevicePreviewItemDto>() // 视频数据列表
    /**
     * Guards items against concurrent clear, add and replace calls.
     */
    private val lock = Any()
    private var tag: String = TAG

    init {
        // Combines the class name, this instance's hash code and the caller's flag, so log lines
        // from several adapters can be told apart.
        tag = "${TAG}_${hashCode()}_$flag"
    }



    fun clearItems() {
        OsdLog.info(tag, "clearItem: +++")
        synchronized(lock) {
            items.clear()
        }
    }

    /**
     * Returns the backing list itself, not a copy, so later changes show through it.
     */
    fun getData() = synchronized(lock) { items }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItem(position: Int): DevicePreviewItemDto {
        return synchronized(lock) {
            items[position]
        }
    }

    /**
     * 填充 VideoViewHolder 数据
     *
     * @param holder VideoViewHolder
     * @param position 视频列表项位置
     */
    override fun onBindViewHolder(holder: VideoViewHolderV4, position: Int) {
        OsdLog.info(tag, "onBindViewHolder: +++. holder=${holder.hashCode()}, position=$position")
        val item = getItem(position)
        // Writes the row index into the item each time it is bound, so the item carries its
        // current position.
        item.position = position
        holder.bind(position, item, onItemClick, onErrorItemClick)
        OsdLog.info(tag, "onBindViewHolder: ---. holder=${holder.hashCode()}, loginHandle=${item.loginHandle}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolderV4 {
        // 布局资源文件
        val itemLayout = if (isSingleColumn) LayoutIds.singleColumnItem else LayoutIds.gridItem
        val itemView = LayoutInflater.from(parent.context).inflate(
            itemLayout,
            parent,
            false
        )
        val holder = VideoViewHolderV4(tag, itemView, isDetail, lifecycleOwner)
        OsdLog.info(tag, "onCreateViewHolder: holder=${holder.hashCode()}")
        return holder
    }

    fun release() {
        OsdLog.info(tag, "onDestroy: +++")
    }

    fun releaseViews() {
        OsdLog.info(tag, "onDestroyView: +++")
        // Empties the list without notifying; AutoPlayRecyclerView.detachAdapter calls this after
        // unsetting the adapter.
        synchronized(lock) {
            items.clear()
        }
    }

    /**
     * 当 ViewHolder 绑定到 RecyclerView 时调用
     *
     * @param holder VideoViewHolder
     */
    override fun onViewAttachedToWindow(holder: VideoViewHolderV4) {
        super.onViewAttachedToWindow(holder)
        OsdLog.info(tag, "onViewAttachedToWindow: ${holder.hashCode()}, position=${holder.itemData.position}")
        // Runs when a row comes on screen; the detach callback below runs when the row scrolls
        // off, and the recycle callback runs when its view goes back to the pool.
        holder.hidePreviews()
    }

    /**
     * 当 ViewHolder 从 RecyclerView 中分离时调用
     *
     * @param holder VideoViewHolder
     */
    override fun onViewDetachedFromWindow(holder: VideoViewHolderV4) {
        super.onViewDetachedFromWindow(holder)
        OsdLog.info(tag, "onViewDetachedFromWindow: ${holder.hashCode()}, position=${holder.itemData.position}")
        holder.resetPreviews()
    }

    override fun onViewRecycled(holder: VideoViewHolderV4) {
        super.onViewRecycled(holder)
        OsdLog.info(tag, "onViewRecycled: holder=${holder.hashCode()}, position=${holder.itemData.position}")
        holder.recyclePreviews()
    }

    fun updateItem(position: Int, videoItem: DevicePreviewItemDto) {
        OsdLog.info(tag, "updateData: position=$position")
        // With 3 items, a position of 3 or more logs a warning and leaves the list unchanged.
        if (items.size <= position) {
            OsdLog.warn(tag, "updateData: failed. size=${items.size} <= position=$position")
            return
        }
        items[position] = videoItem
        // Rebinds just this row instead of the whole list.
        notifyItemChanged(position)
    }

    fun updateItemBySn(videoItem: DevicePreviewItemDto) {
        OsdLog.info(tag, "updateData: deviceSn = ${videoItem.deviceSn}")
        synchronized(lock) {
            for (i in items.indices){
                // Replaces only the first item with a matching serial; with no match the list is
                // unchanged, but the full refresh below still runs.
                if (items[i].deviceSn == videoItem.deviceSn) {
                    items[i] = videoItem
                    break
                }
            }
        }
        notifyDataSetChanged()
    }

    fun setData(newItems: List<DevicePreviewItemDto>) {
        // Clears the list, then copies newItems in, so the adapter keeps its own list rather than
        // the caller's.
        clearItems()
        synchronized(lock) {
            this.items.addAll(newItems)
        }
        OsdLog.info(tag, "setData: new data size ${newItems.size}")
        notifyDataSetChanged()
    }
}
