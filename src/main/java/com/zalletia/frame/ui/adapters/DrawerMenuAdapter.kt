/*
 * Renders a drawer menu of main items, section titles and sub items, each kind using its own
 * layout id as its view type. Unknown MenuItem subclasses throw in both getItemViewType and
 * onCreateViewHolder. Selection among main items lives in the items' isSelected flags, and
 * selectItem records the selected one seen during binding so that a click can tell whether the
 * selection moved.
 */
package com.zalletia.frame.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.frame.R
import com.zalletia.frame.beans.DrawerMainMenuItem
import com.zalletia.frame.beans.DrawerSubMenuItem
import com.zalletia.frame.beans.DrawerTitleItem
import com.zalletia.frame.beans.MenuItem

class DrawerMenuAdapter(
    private val onItemClick: ((Int, Boolean) -> Unit)? = null
) : RecyclerView.Adapter<DrawerMenuViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    var dataList: List<MenuItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Set only while binding, from the last bound main item whose isSelected is true. It stays
     * null until such an item is bound.
     */
    private var selectItem: DrawerMainMenuItem? = null

    override fun getItemCount(): Int = dataList.size

    override fun getItemViewType(position: Int): Int {
        return when (val item = dataList[position]) {
            is DrawerMainMenuItem -> R.layout.item_drawer_main_menu
            is DrawerTitleItem -> R.layout.item_drawer_title
            is DrawerSubMenuItem -> R.layout.item_drawer_sub_menu
            else -> throw IllegalArgumentException("$item not supported!")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: DrawerMenuViewHolder, position: Int) {
        val item = dataList[position]
        holder.bind(item)
        if (item is DrawerMainMenuItem && item.isSelected) {
            selectItem = item
        }
        if (item is DrawerMainMenuItem) {
            holder.itemView.setOnClickListener {
                // Clicking the already selected item passes false to onItemClick and changes
                // nothing. Clicking another item flips both flags first, so the callback runs
                // against the new selection.
                val shouldFinish = item != selectItem
                if (shouldFinish) {
                    item.isSelected = true
                    selectItem?.isSelected = false
                }
                onItemClick?.invoke(item.id, shouldFinish)
                // The full refresh rebinds every row, which redraws both affected items and points
                // selectItem at the newly selected one.
                if (shouldFinish) {
                    // 确认选中项变化后才刷新数据集
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrawerMenuViewHolder =
        LayoutInflater.from(parent.context).inflate(viewType, parent, false).let { view ->
            when (viewType) {
                R.layout.item_drawer_main_menu -> DrawerMenuViewHolder.Main(view)
                R.layout.item_drawer_title -> DrawerMenuViewHolder.Title(view)
                R.layout.item_drawer_sub_menu -> DrawerMenuViewHolder.Sub(view)
                else -> throw IllegalArgumentException("$viewType not supported!")
            }
        }
}
