/*
 * Supplies device preview rows to a RecyclerView, holding them in items and guarding most reads
 * and writes with lock. Rows reach holders through onBindViewHolder, which stamps each item with
 * its current position before binding. updateItemAt instead sends a payload so that the holder's
 * bindPayloads path runs. Holder lifecycle events are forwarded: attaching calls hidePreview,
 * detaching calls resumePreview and recycling calls releaseSurface. The data setter and the three
 * update methods replace entries in place and then issue the matching notify call.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.preview

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundarySharedViewModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.DevicePreviewItemDto
import resources2.LayoutIds

class BoundaryPreviewAdapter(
    adapterIndex: Int,
    private var singleColumn: Boolean,
    private var detail: Boolean,
    private val onItemClick: (Int, Int) -> Unit,
    private val onErrorItemClick: (position: Int) -> Unit,
    private val lifecycleOwner: LifecycleOwner,
    private val sharedViewModel: BoundarySharedViewModel?
) :
    RecyclerView.Adapter<BoundaryVideoViewHolder>() {

    private var logTag = "Boundary.BoundaryPreviewAdapter"
    private var items: MutableList<DevicePreviewItemDto> = mutableListOf()
    private val lock = Any()

    init {
        // Hash code and adapterIndex are added so that logs from different adapters stay distinct.
        logTag += "_${hashCode()}_${adapterIndex}"
    }

    var data: MutableList<DevicePreviewItemDto>
        get() {
            // Returns the live list itself, and the lock covers only fetching the reference.
            // Callers who change that list therefore bypass both the lock and change notification.
            synchronized(lock) {
                return items
            }
        }
        set(newItems) {
            // A size change is treated as a new list: the contents are replaced wholesale and
            // every row is redrawn.
            if (newItems.size != items.size) {
                clearItems()
                synchronized(lock) {
                    items.addAll(newItems)
                }
                notifyDataSetChanged()
                return
            }

            // For lists of the same size, rows are matched by deviceMac, and an old entry is
            // swapped only when loginHandle or loginErrorCode differs. Other field changes, and
            // MACs that are absent from the old list, are ignored. Example: old [mac1 handle 0,
            // mac2 handle 5] and new [mac2 handle 7, mac1 handle 0] replace index 1 only and
            // notify position 1.
            val modifiedIndexs = mutableMapOf<Int, DevicePreviewItemDto>()
            // Sizes already match here, so this is true only when both lists are empty, and the
            // refresh is then a full one.
            val clearItemsFlag = items.isEmpty()
            synchronized(lock) {
                if (items.isEmpty()) {
                    items.addAll(newItems)
                } else {
                    for (index in newItems.indices) {
                        for (j in items.indices) {
                            val newItem = newItems[index]
                            val oldItem = items[j]
                            if (newItem.deviceMac == oldItem.deviceMac) {
                                if (oldItem.loginHandle != newItem.loginHandle
                                    ||
                                    oldItem.loginErrorCode != newItem.loginErrorCode
                                ) {
                                    modifiedIndexs[j] = newItem
                                    items[j] = newItem
                                }
                            }
                        }
                    }
                }
            }

            Log.i(
                logTag,
                "setData: new data size ${newItems.size} fullRefresh ${clearItemsFlag}"
            )
            if (clearItemsFlag) {
                notifyDataSetChanged()
            } else {
                for (entry in modifiedIndexs.entries) {
                    val position = entry.key
                    val newItem = entry.value
                    Log.i(logTag, "setData: new data position ${position}")
                    notifyItemChanged(position)
                }
            }
        }

    fun clearItems() {
        Log.i(logTag, "clearItem: +++")
        synchronized(lock) {
            items.clear()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItem(position: Int): DevicePreviewItemDto {
        synchronized(lock) {
            // Throws IndexOutOfBoundsException for a position outside the list.
            return items[position]
        }
    }

    override fun onBindViewHolder(holder: BoundaryVideoViewHolder, position: Int) {
        Log.i(logTag, "onBindViewHolder: +++. holder=${holder.hashCode()}, position=${position}")

        // The DTO's position field is overwritten on every bind, so it holds the row the item was
        // last bound to. The attach, detach and recycle logs read it back through the holder.
        val videoItem = getItem(position).apply {
            this.position = position
        }

        holder.bind(position, videoItem, onItemClick, onErrorItemClick)
        Log.i(
            logTag,
            "onBindViewHolder: ---. holder=${holder.hashCode()}, loginHandle=${videoItem.loginHandle}"
        )
    }

    override fun onBindViewHolder(
        holder: BoundaryVideoViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            // With no payload the change notice is a plain one, and the base class routes it to
            // the two-argument onBindViewHolder for a full bind.
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        Log.i(
            logTag,
            "onBindViewHolder(payloads): holder=${holder.hashCode()}, position=${position}, payloads=${payloads}"
        )
        holder.bindPayloads(position, getItem(position).apply {
            this.position = position
        }, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoundaryVideoViewHolder {
        // There is one view type, so singleColumn fixes the layout at construction: grid when
        // false, linear when true.
        val viewId = if (!singleColumn) {
            LayoutIds.previewItemGrid
        } else {
            LayoutIds.previewItemLinear
        }

        val itemView =
            LayoutInflater.from(parent.context).inflate(viewId, parent, false)
        val holder = BoundaryVideoViewHolder(logTag, itemView, detail, lifecycleOwner)
        Log.i(logTag, "onCreateViewHolder: holder=${holder.hashCode()}")
        return holder
    }

    fun destroy() {
        Log.i(logTag, "onDestroy: +++")
    }

    fun destroyView() {
        Log.i(logTag, "onDestroyView: +++")
        // The list is emptied without any notify call; the owning view detaches this adapter
        // before calling this method.
        synchronized(lock) {
            items.clear()
        }
    }

    override fun onViewAttachedToWindow(holder: BoundaryVideoViewHolder) {
        super.onViewAttachedToWindow(holder)
        Log.i(logTag, "onViewAttachedToWindow: ${holder.hashCode()}, position=${holder.getItemData().position}")
        holder.hidePreview()
    }

    override fun onViewDetachedFromWindow(holder: BoundaryVideoViewHolder) {
        super.onViewDetachedFromWindow(holder)
        Log.i(logTag, "onViewDetachedFromWindow: ${holder.hashCode()}, position=${holder.getItemData().position}")
        holder.resumePreview()
    }

    override fun onViewRecycled(holder: BoundaryVideoViewHolder) {
        super.onViewRecycled(holder)
        Log.i(
            logTag,
            "onViewRecycled: holder=${holder.hashCode()}, position=${holder.getItemData().position}"
        )
        holder.releaseSurface()
    }

    fun updateItem(position: Int, videoItem: DevicePreviewItemDto) {
        Log.i(logTag, "updateData: position=${position}")

        // Positions at or past the end are logged and dropped instead of throwing.
        if (items.size <= position) {
            Log.w(logTag, "updateData: failed. size=${items.size} <= position=${position}")
            return
        }

        items[position] = videoItem
        // Without a payload, the row gets a full rebind through bind.
        notifyItemChanged(position)
    }

    fun updateItemBySn(videoItem: DevicePreviewItemDto) {
        Log.i(logTag, "updateData: deviceSn = ${videoItem.deviceSn}")
        synchronized(lock) {
            // Only the first entry with a matching deviceSn is replaced, and the whole list is
            // refreshed even when no entry matched.
            for (i in items.indices) {
                val item = items[i]
                if (item.deviceSn == videoItem.deviceSn) {
                    items[i] = videoItem
                    break
                }
            }
        }
        notifyDataSetChanged()
    }

    fun updateItemAt(position: Int, videoItem: DevicePreviewItemDto) {
        Log.i(logTag, "updateData: position=${position}")

        if (items.size <= position) {
            Log.w(
                logTag,
                "updateData: failed. size=${items.size} <= position=${position}"
            )
            return
        }

        items[position] = videoItem
        // The string payload sends the rebind through bindPayloads instead of a full bind.
        notifyItemChanged(position, "payload_tripwire_update")
    }

    companion object

}
