/*
 * Binds a list of pop items to rows inflated from one layout, each with an icon, a title and a
 * tick. onCreateViewHolder sizes each new row from the stored item width and a fixed height
 * dimension. onBindViewHolder then fills the row. It styles the title from the item itself when
 * the item is a CheckablePopItem, and from shared resources otherwise. The tick appears only for
 * checkable items that are checked.
 */
package com.jaltenia.sdk.widget.popwindow

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import bg.ColorIds
import bg.DimenIds
import bg.LayoutIds

class MarkPopItemAdapter<T : PopItem> : RecyclerView.Adapter<MarkViewHolder>() {

    private lateinit var items: List<T>
    /**
     * Used as the exact layout width of each row when its holder is created. Rows that already
     * exist keep the width they were created with.
     */
    private var itemWidth = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarkViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflating with the parent and attachToRoot false gives the view the parent's layout
        // params type without attaching it yet.
        val view = inflater.inflate(LayoutIds.popItemView, parent, false)

        val viewHolder = MarkViewHolder(view)

        val view2 = viewHolder.itemView
        // The params are changed in place and then assigned back, so the view picks up the new
        // width and height.
        val layoutParams = view2.layoutParams
        layoutParams.width = itemWidth
        layoutParams.height =
            parent.context.resources.getDimensionPixelSize(DimenIds.popItemHeight)

        view2.layoutParams = layoutParams

        return viewHolder
    }

    override fun onBindViewHolder(holder: MarkViewHolder, position: Int) {
        val item = items[position]

        val view = holder.itemView
        // The listener captures the position at bind time, so it reports that position until the
        // row is bound again.
        view.setOnClickListener {
            handleItemClick(position, it)
        }

        val titleTv = holder.titleView
        titleTv.text = item.text

        // Only records whether the item implements CheckablePopItem. The item's own checked flag
        // is read separately below.
        val isChecked = item is CheckablePopItem

        if (isChecked) {
            val checkPopItem = item as CheckablePopItem

            // The item's size is applied as pixels, so CheckablePopItem.textSize must already be
            // in px.
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, checkPopItem.textSize)
            titleTv.setTextColor(
                if (checkPopItem.isChecked) {
                    checkPopItem.selectedTextColor
                } else {
                    checkPopItem.normalTextColor
                }
            )
            titleTv.setTypeface(null, Typeface.NORMAL)
        } else {
            // getDimension returns a value already scaled to pixels, which matches the
            // COMPLEX_UNIT_PX unit.
            titleTv.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                titleTv.resources.getDimension(DimenIds.popItemTextSize)
            )
            titleTv.setTextColor(
                ContextCompat.getColor(holder.itemView.context, ColorIds.popItemTextColor)
            )
        }

        val iconIv = holder.iconView
        // Visibility and image are both set on every bind, so a recycled row never shows the
        // previous item's icon. A null icon hides the view.
        iconIv.visibility = if (null != item.icon) View.VISIBLE else View.GONE
        iconIv.setImageDrawable(item.icon)

        val tickIv = holder.tickView
        // Visible only when the item is checkable and checked. A checkable item with isChecked
        // false, or a plain PopItem, gets GONE.
        tickIv.visibility = if (isChecked && (item as CheckablePopItem).isChecked) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The tick drawable is set only when the tick is shown. A hidden tick view keeps the
        // drawable it had before.
        if (holder.tickView.visibility == View.VISIBLE && isChecked) {
            holder.tickView
                .setImageDrawable((item as CheckablePopItem).tickDrawable)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun handleItemClick(position: Int, view: View) {
        val item = items[position]
        throw NullPointerException()
    }
}
