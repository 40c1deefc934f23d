/*
 * Binds each item to the popupMarkItem layout with its name and an optional icon.
 * SelectablePopItem items get their own text size and color and a visible indicator when selected,
 * while other items take the popup's resource text size and color. Each row's click hands the
 * bound position, the item and the popup controller to the listener. Every row is sized to
 * itemWidth by popupItemHeight.
 */
package com.ui.pop

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.ext.colorOf
import app.ext.dimenToPixels
import app.ext.setTextSizeRes
import popup.PopupController
import popup.PopupItem2
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.talberel.jaltenia.popup.PopupFactory
import com.ralrevel.common.ColorIds
import com.ralrevel.common.DimenIds
import com.ralrevel.common.LayoutIds
import com.ralrevel.common.ViewIds

class MarkPopItemAdapter<T : PopupItem2>(
    private val listener: PopupFactory.OnItemClickListener2<T>,
    private val itemWidth: Int,
    private val popup: PopupController
) : BaseQuickAdapter<T, QuickViewHolder>() {

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: T?
    ) {
        // A null item returns before any binding, so the holder keeps its previous content and
        // click handler.
        item ?: return
        holder.itemView.setOnClickListener {
            listener.onItemClick(position, item, popup) // 调用外部Listener的方法
        }
        val textView = holder.getView<AppCompatTextView>(ViewIds.itemText)
        textView.text = item.getName()

        val isSelectablePopItem = item is SelectablePopItem
        if (isSelectablePopItem) {
            val selectablePopItem = item as SelectablePopItem
            // The item's textSize is taken as raw pixels.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectablePopItem.textSize)
            textView.setTextColor(
                if (selectablePopItem.isSelected) {
                    selectablePopItem.selectedColor
                } else {
                    selectablePopItem.normalColor
                }
            )
            // Only this branch resets the typeface; the other branch leaves it unchanged.
            textView.setTypeface(null, Typeface.NORMAL)
        } else {
            textView.setTextSizeRes(DimenIds.popupItemTextSize)
            textView.setTextColor(ColorIds.popupItemText.colorOf(holder.itemView.context))
        }

        val imageView = holder.getView<AppCompatImageView>(ViewIds.itemIcon)
        // Rows without an icon hide it with GONE so it takes no space.
        imageView.visibility = if (item.getIcon() != null) View.VISIBLE else View.GONE
        imageView.setImageDrawable(item.getIcon())

        val indicator = holder.getView<View>(ViewIds.itemIndicator)
        indicator.visibility = if (isSelectablePopItem && (item as SelectablePopItem).isSelected) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        val holder = QuickViewHolder(LayoutIds.popupMarkItem, parent)
        // 设置 layoutParams
        holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
            width = itemWidth
            height = DimenIds.popupItemHeight.dimenToPixels()
        }
        return holder
    }

}
