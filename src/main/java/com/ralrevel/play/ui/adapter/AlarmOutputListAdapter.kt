/*
 * Binds each alarm output to a list row: its name, a device-type icon picked from deviceGroup, and
 * a switch icon whose look depends on the on/off state and on the orientation flag given at
 * construction. Taps on the edit button and on the switch icon go back to the caller's two
 * callbacks with the bound item and its position. The owner decides what a toggle or edit does and
 * refreshes the list afterwards.
 */
package com.ralrevel.play.ui.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ralrevel.play.bean.AlarmOutputItem
import pr.DrawableIds
import pr.IdRes2
import pr.LayoutIds

class AlarmOutputListAdapter(
    isLandscape: Boolean,
    private val onSwitchClick: (item: AlarmOutputItem, position: Int) -> Unit,
    private val onEditClick: (item: AlarmOutputItem, position: Int) -> Unit
) : BaseQuickAdapter<AlarmOutputItem, QuickViewHolder>() {

    /**
     * Copied from the constructor and read on every bind. Nothing in this class reassigns it, so
     * the orientation stays fixed for the adapter's lifetime.
     */
    private var landscape: Boolean = isLandscape

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(LayoutIds.item_alarm_output, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AlarmOutputItem?) {
        // A null item leaves the row's views untouched, so a recycled row keeps whatever it showed
        // before.
        item ?: return
        val tvName = holder.getView<TextView>(IdRes2.tv_output_name)
        val btnEdit = holder.getView<ImageButton>(IdRes2.btn_edit)
        val imgDeviceType = holder.getView<AppCompatImageView>(IdRes2.iv_device_type)
        val imgSwitch = holder.getView<AppCompatImageView>(IdRes2.iv_switch)

        // A blank name falls back to a 1-based label, so position 0 shows "Output 1" and position
        // 2 shows "Output 3".
        tvName.text = item.name.ifEmpty { "Output ${position + 1}" }

        // 设备类型图标：按 deviceGroup 选择
        val typeIcon = if (item.deviceGroup == 1) {
            DrawableIds.ic_device_type_group
        } else {
            // Any deviceGroup other than 1 lands here, including 0 and negative values.
            DrawableIds.ic_device_type_default
        }
        imgDeviceType.setImageResource(typeIcon)

        // 开关图标：横屏根据状态设置不同图标，关闭时着白色
        if (landscape) {
            if (item.isOn()) {
                imgSwitch.setImageResource(DrawableIds.ic_switch_on)
                // The tint is cleared explicitly because rows are recycled; a row that last showed
                // an off switch would otherwise keep the white tint.
                imgSwitch.imageTintList = null
            } else {
                imgSwitch.setImageResource(DrawableIds.ic_switch_off)
                imgSwitch.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(holder.itemView.context, android.R.color.white)
                )
            }
        } else {
            // 竖屏：根据状态设置图标，不需要 tint
            val switchIcon = if (item.isOn()) {
                DrawableIds.ic_switch_on
            } else {
                DrawableIds.ic_switch_off
            }
            imgSwitch.setImageResource(switchIcon)
            imgSwitch.imageTintList = null
        }

        // Listeners are replaced on each bind, so a recycled row reports the item and position of
        // its latest bind, not an earlier one.
        btnEdit.setOnClickListener {
            onEditClick.invoke(item, position)
        }
        imgSwitch.setOnClickListener {
            onSwitchClick.invoke(item, position)
        }
    }
}
