package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrevel.device_set.databinding.ItemDetectionBinding
import com.ralrevel.device_set.databinding.ItemDetectionTitleBinding
import com.ralrevel.device_set.detection.adapter.viewholder.BaseDetectionViewHolder
import com.ralrevel.device_set.detection.adapter.viewholder.ContentDetectionViewHolder
import com.ralrevel.device_set.detection.adapter.viewholder.TitleDetectionViewHolder

/**
 * The rows of the device check: title rows (view type 1001) and checked items (1002). A row plays
 * its entry animation once, until the run is finished.
 */
class DetectionAdapter(private val event: ItemEvent) : RecyclerView.Adapter<BaseDetectionViewHolder>() {

    /** What the rows tell the screen. */
    interface ItemEvent {
        /** A ROUTER_MODEL row was tapped: its settings page opens. */
        fun onItemClick(item: DetectionItem)

        /** A failed row is checked again. */
        fun onItemResolve(item: DetectionItem)

        /** The success animation of a fixed row ended. */
        fun onItemAnimateEnd(item: DetectionItem)

        /** A SWITCH_MODEL row's switch was tapped: the fix is applied. */
        fun onItemDetect(item: DetectionItem)

        /** The error group's "retry all" was tapped. */
        fun onRetryAllClick()

        /** A row's entry animation ended. */
        fun onItemShown(item: DetectionItem)
    }

    val items: MutableList<DetectionItem> = mutableListOf()

    fun submitList(list: List<DetectionItem>) {
        if (list !== items) {
            items.clear()
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun addItem(item: DetectionItem) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun remove(item: DetectionItem) {
        val position = items.indexOf(item)
        if (position >= 0) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun moveItem(from: Int, to: Int) {
        if (from !in items.indices) return
        val item = items.removeAt(from)
        val target = if (to < 0) items.size else to.coerceAtMost(items.size)
        items.add(target, item)
        notifyItemMoved(from, target)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDetectionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1001) {
            TitleDetectionViewHolder(ItemDetectionTitleBinding.inflate(inflater, parent, false), event)
        } else {
            ContentDetectionViewHolder(ItemDetectionBinding.inflate(inflater, parent, false), event)
        }
    }

    override fun onBindViewHolder(holder: BaseDetectionViewHolder, position: Int) {
        val item = items[position]
        holder.bindItem(item, !item.shown && !item.finished)
    }
}
