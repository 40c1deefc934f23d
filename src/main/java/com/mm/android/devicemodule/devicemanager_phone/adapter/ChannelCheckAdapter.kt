/*
 * Shows a list of channels, each row with a name, a logo and a tick that change with the row's
 * checked flag. convert lays out each row and wires its click handler. A click flips the item's
 * isChecked in place, redraws the whole list and then reports the item and its position to the
 * caller. isAllChecked and setAllChecked read and write that same flag across the data, so the
 * caller can drive a select-all control from them.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.mm.android.devicemodule.R
import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder
import com.mm.android.mobilecommon.utils.UIUtils
import app.device5.ChannelItem2

class ChannelCheckAdapter(
    context: Context?,
    res: Int,
    private val itemClickCallback: ((ChannelItem2?, Int) -> Unit)?
) : DHBaseAdapter<ChannelItem2?>(context, res) {
    override fun convert(
        viewHolder: DHBaseViewHolder?,
        itemData: ChannelItem2?,
        position: Int,
        parent: ViewGroup?
    ) {
        val llChannelInfo = viewHolder?.findViewById<LinearLayout>(R.id.ll_channel_info)
        val tvName = viewHolder?.findViewById<TextView>(R.id.tv_channel_name)
        val ivChannelLogo = viewHolder?.findViewById<ImageView>(R.id.iv_channel_logo)
        val ivCheckSure = viewHolder?.findViewById<ImageView>(R.id.iv_check_sure)
        mContext?.let {
            val left = UIUtils.dp2px(it, 16f)
            var top = UIUtils.dp2px(it,0f)
            val right = UIUtils.dp2px(it,16f)
            var bottom = UIUtils.dp2px(it,8f)
            // The first row gets 4dp of top space and the last row gets 28dp of bottom space; all
            // other rows use 0dp top and 8dp bottom. A one-item list matches both cases, so its
            // row gets top 4 and bottom 28.
            if (position == 0) {
                top = UIUtils.dp2px(it, 4f)
            }
            // If mData is null, the comparison is with null, so no row counts as last.
            if (position == mData?.size?.minus(1)) {
                bottom = UIUtils.dp2px(it,28f)
            }
            try {
                // The margins are only applied when the row's layout params are
                // RelativeLayout.LayoutParams.
                val layoutParams = (llChannelInfo?.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    setMargins(left, top, right, bottom)
                }
                llChannelInfo?.layoutParams = layoutParams
            } catch (e: Exception) {

            }
        }
        tvName?.text = itemData?.name ?: ""
        if (itemData?.isChecked == true) {
            ivChannelLogo?.setImageResource(R.drawable.ic_channel_logo_checked)
            ivCheckSure?.visibility = View.VISIBLE
            ivCheckSure?.setImageResource(R.drawable.ic_check_sure)
        } else {
            ivChannelLogo?.setImageResource(R.drawable.ic_channel_logo_unchecked)
            ivCheckSure?.visibility = View.GONE
        }
        llChannelInfo?.setOnClickListener {
            // The flag is changed before notifyDataSetChanged, so the rebind draws the new state
            // before the callback runs; position is the one captured when this row was bound.
            itemData?.let { item -> item.isChecked = !item.isChecked }
            notifyDataSetChanged()
            itemClickCallback?.invoke(itemData, position)
        }
    }

    /**
     * Stops at the first item whose isChecked is not true, and a null item counts as unchecked.
     * Null data gives false, but an empty list gives true because the loop never runs.
     */
    fun isAllChecked(): Boolean {
        var allChecked = true
        data?.let {
            run lit@{
                it.forEach() {
                    if (!(it?.isChecked ?: false)) {
                        allChecked = false
                        return@lit
                    }
                }
            }
        } ?: let {
            allChecked = false
        }
        return allChecked
    }

    /**
     * Writes the same flag to every non-null item and then redraws, so the rows show the new state
     * at once.
     */
    fun setAllChecked(nowIsAllChecked: Boolean) {
        data?.let {
            it.forEach { it?.isChecked = nowIsAllChecked }
        }
        notifyDataSetChanged()
    }
}
