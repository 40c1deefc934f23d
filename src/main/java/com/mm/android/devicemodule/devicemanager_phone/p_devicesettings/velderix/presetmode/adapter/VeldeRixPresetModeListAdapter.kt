/*
 * Displays a list of ModeInfo entries as rows with a title, a description, a selection indicator
 * and a container shown only for the custom mode. The selection state is stored on the ModeInfo
 * objects themselves: selectItem flips those flags and refreshes the affected rows, and
 * onBindViewHolder reads them back. Taps go to ModeActionListener, which reports mode clicks and
 * can supply a click handler for the custom container. selectionMode decides whether the whole row
 * reacts to taps and which background it uses.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode.BottomMarginDelegate
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode.bean.ModeInfo
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.utils.UIUtils
import resources6.ResourceIds
import resources6.ResourceIds2

class VeldeRixPresetModeListAdapter : RecyclerView.Adapter<VeldeRixPresetModeListAdapter.VeldeRixPresetModeListViewHolder>() {

    /**
     * When true, the whole row forwards taps and uses the pressed-state background; otherwise only
     * the indicator forwards taps. Visible rows change only after they are rebound.
     */
    var selectionMode: Boolean = false
    var listener: ModeActionListener? = null
    /**
     * Items are read in place and their isSelected flags are changed by selectItem; null counts as
     * an empty list.
     */
    var modeList: List<ModeInfo>? = null

    override fun getItemCount(): Int {
        return modeList?.size ?: 0
    }

    /**
     * 选中某条项
     */
    fun selectItem(position: Int) {
        // position must be inside the list; a null list makes the call do nothing.
        val item = modeList?.get(position) ?: return
        // Tapping an already selected item turns it off.
        if (item.isSelected) {
            item.isSelected = false
        } else {
            // Every other selected row is cleared and refreshed, e.g. with row 1 selected,
            // selectItem(3) unselects and refreshes row 1, then selects and refreshes row 3.
            modeList?.forEachIndexed { index, modeInfo ->
                if (modeInfo.isSelected) {
                    modeInfo.isSelected = false
                    notifyItemChanged(index)
                }
            }
            item.isSelected = true
        }
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(
        holder: VeldeRixPresetModeListViewHolder,
        position: Int
    ) {
        // itemCount is 0 when modeList is null, so binding only happens while a list is set.
        val item = modeList!![position]
        val isLastItem = position == itemCount - 1
        // Rows get 20dp converted to pixels, but the last row gets 0, e.g. with 3 items rows 0 and
        // 1 get 20dp and row 2 gets none.
        holder.itemViewMarginBottom = if (isLastItem) 0 else UIUtils.dp2px(holder.itemView.context, 20f)

        // The row and the indicator share this handler, which holds the item and position captured
        // at bind time.
        val itemClickListener = View.OnClickListener {
            listener?.onModeClick(item, position)
        }
        //设置背景容器
        holder.itemView.apply {
            isSelected = item.isSelected
            setOnClickListener(if (selectionMode) itemClickListener else null)
            background = AppCompatResources.getDrawable(context, if (selectionMode) {
                R.drawable.mobile_common_stroke_corner_selector
            } else {
                R.drawable.mobile_common_stroke_corner_without_pressed_selector
            })
        }

        //设置title
        holder.titleView.apply {
            // A null result from createClickListener marks the title as not clickable.
            if (listener?.createClickListener(item) == null) {
                isClickable = false
            }
            text = item.title
        }
        //设置描述信息
        holder.descView.apply {
            text = item.desc
        }

        //设置选中状态
        holder.selectStatusView.apply {
            isSelected = item.isSelected
            // The indicator forwards taps whatever the value of selectionMode.
            setOnClickListener(itemClickListener)
        }

        //设置自定义模式容器
        holder.customContainer.apply {
            // The custom-mode container is shown only for the item whose modeKey equals
            // DeviceConstantHelper.LIGHT_STRIP_MODE_CUSTOM.
            visibility = if (item.modeKey == DeviceConstantHelper.LIGHT_STRIP_MODE_CUSTOM) View.VISIBLE else View.GONE
            // A null handler clears any listener left on a recycled view.
            setOnClickListener(listener?.createClickListener(item))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VeldeRixPresetModeListViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(ResourceIds2.item_light_strip_preset_mode, parent, false)
        return VeldeRixPresetModeListViewHolder(rootView)
    }


    class VeldeRixPresetModeListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Assigning this property passes the value to BottomMarginDelegate for this item view.
         */
        var itemViewMarginBottom by BottomMarginDelegate(itemView)
        val titleView: TextView = itemView.findViewById(ResourceIds.tv_mode_title)
        val descView: TextView = itemView.findViewById(ResourceIds.tv_mode_desc)
        val selectStatusView: View = itemView.findViewById(ResourceIds.iv_select_status)
        val customContainer: LinearLayout = itemView.findViewById(ResourceIds.setcustom)
    }

    /**
     * onModeClick receives the tapped item and its bound position; createClickListener returns the
     * handler for the custom container, and null means there is none.
     */
    interface ModeActionListener {
        fun createClickListener(modeInfo: ModeInfo): View.OnClickListener?
        fun onModeClick(modeInfo: ModeInfo, selectedIndex: Int)
    }

}
