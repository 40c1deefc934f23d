/*
 * Shows a list of share permissions, each row with an icon, a title and a tip. In edit mode each
 * row also gets a checkbox. Tapping a non-default row in edit mode builds a new list in which only
 * that item's isCheck is flipped. The adapter submits that list and then reports the position and
 * the new state once the diff is applied. Items are matched by permissionName and compared by
 * equals, so a toggled row is redrawn through a normal rebind.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.devicemodule.R

/**
 * isEdit is fixed for the adapter's lifetime and decides, for every row, whether the checkbox
 * shows and whether taps do anything. itemClickCallBack may be null, in which case toggling still
 * happens but nothing is reported.
 */
class PermissionAdapter(
    private val context: Context,
    private val isEdit: Boolean,
    private val itemClickCallBack: ((Int, Boolean) -> Unit)?
) : ListAdapter<SharePermissionData, PermissionAdapter.PermissionHolder>(PermissionItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.group_sharing_item_select_permission_layout,
            parent,
            false
        )
        return PermissionHolder(view)
    }

    override fun onBindViewHolder(holder: PermissionHolder, position: Int) {
        val data = getItem(position)
        holder.bind(data, isEdit) {
            // Default items can't be toggled, which matches the disabled checkbox drawn for them
            // in bind.
            if (isEdit && !data.isDefault) {
                // 基于原始数据创建副本进行修改
                val newData = currentList.mapIndexed { index, item ->
                    if (index == position) {
                        // 只修改isCheck状态，不修改其他字段
                        item.copy(isCheck = !item.isCheck)
                    } else {
                        item
                    }
                }

                // 提交新列表
                submitList(newData) {
                    // 在回调中通知选中状态
                    itemClickCallBack?.invoke(position, newData[position].isCheck)
                }
            }
        }
    }

    class PermissionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val tvTip: TextView = itemView.findViewById(R.id.tv_tip)
        private val ivCheckbox: ImageView = itemView.findViewById(R.id.iv_checkbox)

        /**
         * Text and icons come from resource ids on the data, and clickListener is attached only in
         * edit mode.
         */
        fun bind(data: SharePermissionData, isEdit: Boolean, clickListener: (() -> Unit)?) {
            // 设置图标
            ivIcon.setImageResource(data.iconResId)

            // 设置标题
            tvTitle.setText(data.titleResId)

            // 设置提示信息
            tvTip.setText(data.tipResId)

            // 设置Checkbox状态
            if (isEdit) {
                ivCheckbox.visibility = View.VISIBLE

                // isDefault is tested before isCheck, so a default item shows the disabled box
                // even when it is checked.
                val checkboxIcon = when {
                    data.isDefault -> {
                        R.drawable.mobile_common_checkbox_disable_bg
                    }

                    data.isCheck -> {
                        R.drawable.mobile_common_checkbox_on_bg
                    }

                    else -> {
                        R.drawable.mobile_common_checkbox_off_bg
                    }
                }

                ivCheckbox.setImageResource(checkboxIcon)

                // 设置点击监听
                itemView.setOnClickListener {
                    clickListener?.invoke()
                }
            } else {
                ivCheckbox.visibility = View.GONE
            }
        }
    }

    private class PermissionItemDiffCallback : DiffUtil.ItemCallback<SharePermissionData>() {
        override fun areItemsTheSame(
            oldItem: SharePermissionData,
            newItem: SharePermissionData
        ): Boolean {
            // 使用permissionName作为唯一标识
            return oldItem.permissionName == newItem.permissionName
        }

        /**
         * Any field difference, including isCheck, counts as changed content and rebinds that row.
         */
        override fun areContentsTheSame(
            oldItem: SharePermissionData,
            newItem: SharePermissionData
        ): Boolean {
            // 比较所有字段，特别是isCheck字段
            return oldItem == newItem
        }
    }

}
