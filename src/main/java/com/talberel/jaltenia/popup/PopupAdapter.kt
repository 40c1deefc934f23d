/*
 * Turns a list of PopupItem2 entries into popup menu rows whose views are built in code rather
 * than inflated. Each row is a horizontal LinearLayout holding an optional icon and a name. The
 * R.id values set here are the ones PopupViewHolder looks up. The holder also receives the same
 * list, controller and listener, so a clicked position can be resolved to its item.
 */
package com.talberel.jaltenia.popup

import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import popup.PopupController
import popup.PopupItem2
import util.DensityUtil
import util.DensityUtils
import u4.R
import u4.Res

internal class PopupAdapter<T : PopupItem2>(
    itemList: List<T>,
    private val showIcon: Boolean,
    private val hdPopup: PopupController,
    private val isDark: Boolean,
    private val listener: PopupFactory.OnItemClickListener2<T>
) : RecyclerView.Adapter<PopupViewHolder<T>>() {

    private val items: List<T> = itemList

    override fun onBindViewHolder(holder: PopupViewHolder<T>, pos: Int) {
        val item: T = items[pos]
        // The icon view exists only when showIcon is true, so the safe call skips it otherwise.
        holder.getItemIcon()?.setImageDrawable(item.getIcon())
        holder.getItemName().text = item.getName()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopupViewHolder<T> {
        val context = parent.context

        val root = LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(DensityUtil.dpToPx(10), DensityUtil.dpToPx(10), DensityUtil.dpToPx(10), DensityUtil.dpToPx(10))
            orientation = LinearLayout.HORIZONTAL
            // With icons, the content starts at the leading edge and is centred vertically.
            // Without icons, the lone name is centred in the row.
            gravity = if (showIcon) Gravity.START or Gravity.CENTER_VERTICAL else Gravity.CENTER
            minimumWidth = DensityUtil.dpToPx(100)
            setBackground(DensityUtils.getDrawable(context, Res.POPUP_BACKGROUND))
        }
        if (showIcon) {
            ImageView(context).apply {
                id = R.id.popup_item_icon
            }.also {
                root.addView(it, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
        TextView(context).apply {
            id = R.id.popup_item_name
            // The name colour follows the same isDark choice that the divider decoration uses.
            setTextColor(DensityUtils.getColor(context, if (isDark) Res.TEXT_DARK else Res.TEXT_LIGHT))
            textSize = 16f
            // Long names wrap onto a second line, then end with an ellipsis.
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
        }.also {
            val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginStart = DensityUtil.dpToPx(10)
                marginEnd = DensityUtil.dpToPx(10)
            }
            root.addView(it, layoutParams)
        }
        return PopupViewHolder(root, items, hdPopup, listener)
    }
}
