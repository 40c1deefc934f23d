/*
 * Builds the popup's list rows in code and binds each PopupItem to one of them. onCreateViewHolder
 * lays out a horizontal LinearLayout holding an optional icon and a one-line name, and gives the
 * children the ids that PopupViewHolder looks up. onBindViewHolder copies the icon, name and
 * enabled state from itemList. Every holder gets the same list, popup and listener, so a click can
 * report its item.
 */
package com.mm.android.care.common.popup

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.care.common.R
import com.mm.android.care.common.utils.dp

internal class PopupAdapter<T : PopupItem>(
    private val itemList: List<T>,
    private val showIcon: Boolean,
    private val hdPopup: IHDPopup,
    private val isDark: Boolean,
    private val listener: HDPopup.OnPopItemClickListener<T>
) : RecyclerView.Adapter<PopupViewHolder<T>>() {

    override fun getItemCount(): Int = itemList.size

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: PopupViewHolder<T>, position: Int) {
        val item = itemList[position]
        // The icon view exists only when showIcon was set, so with icons off these null-safe calls
        // do nothing.
        holder.itemIcon?.setImageDrawable(item.icon)
        // enable is nullable, and comparing it with true makes null count as disabled.
        holder.itemIcon?.isEnabled = item.enable == true
        holder.itemName.text = item.name
        holder.itemName.isEnabled = item.enable == true
        // The holder's click listener already made the row clickable, and this runs after it.
        // Setting the flag to false here for disabled items stops those rows from firing clicks.
        holder.itemView.isClickable = item.enable == true
    }

    @SuppressLint("NewApi")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopupViewHolder<T> {
        val ctx = parent.context
        val itemView = LinearLayout(ctx)
        itemView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        itemView.setPadding(10.dp, 10.dp, 10.dp, 10.dp)
        itemView.orientation = LinearLayout.HORIZONTAL
        // With icons the content lines up from the start edge; without them the name is centered.
        itemView.gravity = if (showIcon) Gravity.START or Gravity.CENTER_VERTICAL else Gravity.CENTER
        itemView.minimumWidth = 100.dp
        itemView.background = ContextCompat.getDrawable(ctx, R.drawable.bg_frame_card_p)
        if (showIcon) {
            val itemIcon = ImageView(ctx)
            itemIcon.id = R.id.hd_popup_item_icon
            itemView.addView(itemIcon, MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT))
        }
        val itemName = TextView(ctx)
        itemName.id = R.id.hd_popup_item_name
        // A color state list, so the text color follows the enabled state set during binding.
        itemName.setTextColor(ContextCompat.getColorStateList(ctx,  R.color.color_pop_item_selector))
        itemName.textSize = 16f
        itemName.maxLines = 1
        itemName.ellipsize = TextUtils.TruncateAt.END
        itemView.addView(itemName,
            MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT).apply {
                marginStart = 10.dp
                marginEnd = 10.dp
            })
        return PopupViewHolder(itemView, itemList, hdPopup, listener)
    }

}
