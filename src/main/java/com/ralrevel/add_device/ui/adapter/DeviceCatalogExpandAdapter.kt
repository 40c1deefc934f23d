/*
 * Shows each small device category as a titled block with a nested, non-scrolling grid of its
 * device types and an expand/collapse button. Each block's grid uses a DeviceTypeListAdapter
 * cached by position and kept while the block's model list is the same instance. The expanded
 * state is stored on the DeviceSmallCategory, so rebinding restores the button's label and arrow,
 * while a fold click also calls enableShowAll or disableShowAll on the nested adapter.
 */
package com.ralrevel.add_device.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.ralrevel.add_device.DrawableRes
import com.ralrevel.add_device.LayoutIds
import com.ralrevel.add_device.StringRes
import com.ralrevel.add_device.data.model.DeviceSmallCategory
import com.ralrevel.add_device.data.model.DeviceType
import com.ralrevel.add_device.ext.setDrawables
import java.util.ArrayList
import java.util.HashMap

class DeviceCatalogExpandAdapter : BaseQuickAdapter<DeviceSmallCategory, DeviceCatalogExpandVH>() {

    /**
     * Read only when a nested adapter is created, so set it before rows are first bound; cached
     * adapters keep the listener they were built with.
     */
    private var onTypeSelectedListener: ((DeviceType) -> Unit)? = null

    // 缓存每个Item位置对应的DeviceTypeListAdapter实例
    private val typeAdapterCache = HashMap<Int, DeviceTypeListAdapter>()

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DeviceCatalogExpandVH {
        return DeviceCatalogExpandVH(LayoutIds.deviceCatalogExpand, parent)
    }

    /**
     * A category counts as having children when any of its models is a part, which lowers the
     * fold-button threshold from 6 to 3 and switches the grid to one column.
     */
    override fun onBindViewHolder(
        holder: DeviceCatalogExpandVH,
        position: Int,
        item: DeviceSmallCategory?
    ) {
        // 判断item中是否包含子配件分类
        val hasChildren = item?.modelList?.firstOrNull { it.isPart() } != null

        // 从缓存中获取或创建并初始化DeviceTypeListAdapter
        val typeAdapter = typeAdapterCache[position]?.takeIf { it.items === item?.modelList } ?: run {
            // This adapter is rebuilt when the position is bound to a different model list. Binds
            // with the same list reuse its items, hasChildren and listener as they were then.
            DeviceTypeListAdapter(hasChildren).apply {
                setOnTypeSelectedListener(this@DeviceCatalogExpandAdapter.onTypeSelectedListener)
                items = item?.modelList ?: ArrayList()
            }.also { typeAdapterCache[position] = it }
        }

        // 根据是否是子配件分类判断默认展开的最大数量
        val showCount = if (hasChildren) 3 else 6

        // The button appears only when the list is longer than the threshold: eight plain types
        // exceed 6 and show it, while three parts equal 3 and hide it. A null item gives an empty
        // list, so its block never shows the button.
        val list = item?.modelList ?: ArrayList()
        // 如果列表总数大于展开的最大数，显示展开/收起按钮
        if (list.size > showCount) {
            holder.foldBtn.visibility = View.VISIBLE
            // 设置按钮的点击事件，用于展开和折叠列表
            holder.foldBtn.setOnClickListener {
                onFoldButtonClick(item, holder, typeAdapter, it)
            }
            // 根据当前列表的展开状态，设置收起按钮的文本和图标
            if (item?.isExpand == true) {
                holder.foldBtn.setText(StringRes.collapseText)
                holder.foldBtn.setDrawables(
                    right = DrawableRes.arrowUp,
                    padding = 4,
                    width = 16,
                    height = 16
                )
            } else {
                holder.foldBtn.setText(StringRes.expandText)
                holder.foldBtn.setDrawables(
                    right = DrawableRes.arrowDown,
                    padding = 4,
                    width = 16,
                    height = 16
                )
            }
        } else {
            // 如果列表总数小于等于子配件分类默认的展开最大数，则隐藏收起按钮
            holder.foldBtn.visibility = View.GONE
        }
        // 设置RecyclerView的适配器和布局管理器
        holder.recyclerView.adapter = typeAdapter
        // One column for part lists and three otherwise; vertical scrolling is disabled so the
        // nested grid lays out all its rows inside the outer list. A new layout manager is set on
        // every bind.
        holder.recyclerView.layoutManager =
            object : GridLayoutManager(context, if (hasChildren) 1 else 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        holder.titleView.text = item?.smallCategoryName
    }


    private fun onFoldButtonClick(
        item: DeviceSmallCategory?,
        holder: DeviceCatalogExpandVH,
        typeAdapter: DeviceTypeListAdapter,
        v: View
    ) {
        // Flips the expanded flag stored on the item and updates the button in place without a
        // rebind; the item is never null here because the button is shown only for non-empty
        // lists.
        if (item != null && item.isExpand) {
            // 如果当前是扩展状态，则设置为收缩状态
            item.isExpand = false
            holder.foldBtn.apply {
                setText(StringRes.expandText)
                setDrawables(right = DrawableRes.arrowDown, padding = 4, width = 16, height = 16)
            }
            typeAdapter.disableShowAll()
        } else {
            // 如果当前是收缩状态，则设置为扩展状态
            holder.foldBtn.apply {
                setText(StringRes.collapseText)
                setDrawables(right = DrawableRes.arrowUp, padding = 4, width = 16, height = 16)
            }
            typeAdapter.enableShowAll()
            // 将该状态保存到当前Item的数据中
            item?.isExpand = true
        }
    }

    fun setOnTypeSelectedListener(listener: ((DeviceType) -> Unit)?) {
        onTypeSelectedListener = listener
    }
}
