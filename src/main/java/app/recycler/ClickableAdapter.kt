/*
 * Base adapter that routes item clicks and long clicks to overridable callbacks. During binding it
 * stores the holder and item as view tags and registers itself as the listener. When a click
 * arrives, it reads the tags back, uses the holder's current position, and drops clicks that come
 * within getClickIntervalMs of the last accepted click on that view.
 */
package app.recycler

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/***
 * 为 item view 添加点击事件
 */
abstract class ClickableAdapter<T, VH : RecyclerView.ViewHolder> : com.kevin.delegationadapter.a_2<T, VH>(), View.OnClickListener,
    View.OnLongClickListener {
    private fun getPosition(holder: VH): Int {
        return holder.adapterPosition
    }

    /**
     * Tags and listeners are set only when the position passes isClickable or isLongClickable.
     */
    override fun e(holder: VH, position: Int, item: T) {
        if (isClickable(position) || isLongClickable(position)) {
            holder.itemView.setTag(ShareViewState.TAG_HOLDER, holder)
            holder.itemView.setTag(ShareViewState.TAG_ITEM, item)
            if (isClickable(position)) {
                holder.itemView.setOnClickListener(this)
            }
            if (isLongClickable(position)) {
                holder.itemView.setOnLongClickListener(this)
            }
        }
    }

    open fun isClickable(position: Int) = true

    open fun isLongClickable(position: Int) = true

    override fun onClick(v: View) {
        val holder: VH = v.getTag(ShareViewState.TAG_HOLDER) as VH
        val item: T = v.getTag(ShareViewState.TAG_ITEM) as T
        // The position is read at click time rather than taken from the bind. It therefore
        // reflects moves since binding and is NO_POSITION once the item has been removed.
        val position = getPosition(holder)
        if (position != RecyclerView.NO_POSITION && isClickable(position)) {
            val lastClickTime = v.getTag(ShareViewState.TAG_CLICK_TIME)
            val last = (lastClickTime ?: 0L) as Long
            // Debounce per view, with the 500 ms default: a click at 1000 ms is accepted and
            // stamped, one at 1300 ms is dropped, and one at 1600 ms passes because 1000 < 1600 -
            // 500.
            if (last < SystemClock.uptimeMillis() - getClickIntervalMs()) {
                onItemClick(v, item, position)
                v.setTag(ShareViewState.TAG_CLICK_TIME, SystemClock.uptimeMillis())
            }
        }
    }

    override fun onLongClick(v: View): Boolean {
        val holder: VH = v.getTag(ShareViewState.TAG_HOLDER) as VH
        val item: T = v.getTag(ShareViewState.TAG_ITEM) as T
        val position = getPosition(holder)
        return if (position == RecyclerView.NO_POSITION) {
            false
        } else {
            if (isLongClickable(position)) {
                onItemLongClick(v, item, position)
            } else {
                false
            }
        }
    }

    open fun onItemClick(v: View, item: T, position: Int) {
    }

    open fun onItemLongClick(v: View, item: T, position: Int): Boolean {
        return false
    }

    open fun getClickIntervalMs(): Long {
        return 500
    }

}
