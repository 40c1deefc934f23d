/*
 * Shows a list of ChannelItem rows, each with a name and check icons, and lets the user tick rows
 * by tapping them. convert lays out each row and wires its tap, which flips the item's isChecked
 * flag, redraws the list and then passes the item and position to the optional callback.
 * isAllSelected and setAllSelected read and write the same isChecked flags across data.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder
import com.mm.android.mobilecommon.utils.UIUtils
import app.device2.ChannelItem
import res.R

class CheckableListAdapter(
        context: Context?,
        layout: Int,
        private val itemClickCallback: ((ChannelItem?, Int) -> Unit)?
) : DHBaseAdapter<ChannelItem>(context, layout) {

    override fun convert(viewHolder: DHBaseViewHolder?, item: ChannelItem?, pos: Int, parent: ViewGroup?) {
        val contentLayout = viewHolder?.findViewById<LinearLayout>(R.id.lk)
        val textView = viewHolder?.findViewById<TextView>(R.id.bv)
        val firstIcon = viewHolder?.findViewById<ImageView>(R.id.oi)
        val secondIcon = viewHolder?.findViewById<ImageView>(R.id.ni)
        mContext?.run {
            val paddingLeft = UIUtils.dp2px(this, 16f)
            var paddingTop = UIUtils.dp2px(this, 0f)
            val paddingRight = UIUtils.dp2px(this, 16f)
            var paddingBottom = UIUtils.dp2px(this, 8f)
            // With three rows, position 0 gets a 4dp top margin and position 2 gets a 28dp bottom
            // margin, and a single row gets both. A null mList counts as size 0, so no row gets
            // the larger bottom margin.
            if (pos == 0) {
                paddingTop = UIUtils.dp2px(this, 4f)
            }
            if (pos == (mList?.size ?: 0) - 1) {
                paddingBottom = UIUtils.dp2px(this, 28f)
            }
            try {
                // When the params are not RelativeLayout params, the cast gives null and no
                // margins are set.
                val layoutParams = contentLayout?.getLayoutParams() as? RelativeLayout.LayoutParams?
                layoutParams?.setMargins(paddingLeft, paddingTop, paddingRight, paddingBottom)
                contentLayout?.setLayoutParams(layoutParams)
            } catch (e: Exception) {
            }
        }
        textView?.text = item?.name ?: ""

        // A null item is drawn as unchecked, the same as isChecked false.
        if (item?.isChecked != true) {
            firstIcon?.setImageResource(R.drawable.x1)
            secondIcon?.visibility = View.GONE
        } else {
            firstIcon?.setImageResource(R.drawable.w1)
            secondIcon?.visibility = View.VISIBLE
            secondIcon?.setImageResource(R.drawable.t8)
        }
        contentLayout?.setOnClickListener {
            // A tap on a row with a null item still redraws the list and calls the callback with
            // null.
            if (item != null) {
                item.isChecked = !item.isChecked
            }
            notifyDataSetChanged()
            itemClickCallback?.invoke(item, pos)
        }
    }

    fun isAllSelected(): Boolean {
        // An empty list gives true and a null list gives false, while null entries count as
        // unselected.
        return data?.all { it?.isChecked ?: false } ?: false
    }

    fun setAllSelected(isAllSelect: Boolean) {
        data?.forEach { it?.isChecked = isAllSelect }
        notifyDataSetChanged()
    }

}
