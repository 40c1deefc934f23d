/*
 * Extends a delegation adapter so that each bound row view carries its view holder and item as
 * tags and sends clicks and long presses to overridable callbacks. Binding in e stores the tags
 * and registers this adapter as the listener. onClick and onLongClick read the tags back, look up
 * the holder's current position and drop events at -1. Clicks are throttled per view by a
 * timestamp kept in a third tag, and getClickInterval sets the gap.
 */
package ids

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kevin.delegationadapter.a_2

/**
 * 适配器点击回调
 *
 * @param T 回调类型
 */
abstract class ClickableDelegateAdapter<T, VH : RecyclerView.ViewHolder> : a_2<T, VH>(),
    View.OnClickListener,
    View.OnLongClickListener {

    /**
     * 获取点击的ViewHolder中的位置
     *
     * @return 位置 -1:无效位置
     */
    private fun getPosition(holder: VH): Int {
        // Returns -1 (RecyclerView.NO_POSITION) when the holder has no valid position, for example
        // while it is being removed.
        return holder.adapterPosition
    }

    override fun e(holder: VH, position: Int, item: T) {
        if (isClickable(position) || isLongClickable(position)) {
            holder.itemView.setTag(ResourceIds.thirdId, holder)
            holder.itemView.setTag(ResourceIds.secondId, item)
            if (isClickable(position)) {
                holder.itemView.setOnClickListener(this)
            }
            if (isLongClickable(position)) {
                holder.itemView.setOnLongClickListener(this)
            }
        }
    }


    /**
     * 此位置 item 是否可以点击，默认为true
     *
     * @param position item位置
     */
    open fun isClickable(position: Int): Boolean {
        return true
    }

    /**
     * 此位置 item 是否可以长按，默认为 true
     *
     * @param position item位置
     */
    open fun isLongClickable(position: Int): Boolean {
        return true
    }

    override fun onClick(view: View) {
        @Suppress("UNCHECKED_CAST")
        val holder = view.getTag(ResourceIds.thirdId) as VH

        // 点击的 item 对应的对象
        val clickItemObj = view.getTag(ResourceIds.secondId)
        val position = getPosition(holder)
        if (position == -1) {
            return
        }
        if (isClickable(position)) {
            // A missing timestamp counts as 0, so the first click passes once uptime exceeds the
            // interval. For example, with the 500 ms default, a click at uptime 1200 after one at
            // 800 is dropped, because 800 is not below 700.
            val viewClickTime = (view.getTag(ResourceIds.firstId) ?: 0L) as Long
            if (viewClickTime < (SystemClock.uptimeMillis() - getClickInterval())) {
                @Suppress("UNCHECKED_CAST")
                onItemClick(view, clickItemObj as? T, position)

                view.setTag(ResourceIds.firstId, SystemClock.uptimeMillis())
            }
        }
    }

    override fun onLongClick(view: View): Boolean {
        @Suppress("UNCHECKED_CAST")
        val holder = view.getTag(ResourceIds.thirdId) as VH
        val clickItemObj = view.getTag(ResourceIds.secondId)
        val position = getPosition(holder)
        if (position == -1) {
            return false
        }
        if (isLongClickable(position)) {

            @Suppress("UNCHECKED_CAST")
            return onItemLongClick(view, clickItemObj as? T, position)
        }
        return false
    }


    /**
     * item 点击回调
     */
    open fun onItemClick(view: View, item: T?, position: Int) {}

    /**
     * item 长按回调
     *
     * @return true 表示已消费
     */
    open fun onItemLongClick(view: View, item: T?, position: Int): Boolean {
        return false
    }

    /**
     * 点击触发的最小间隔时间，可以指定对应的间隔时间来过滤相应位置的快速点击
     *
     * @return 单位：MS
     */
    open fun getClickInterval(): Long {
        return 500L
    }

}
