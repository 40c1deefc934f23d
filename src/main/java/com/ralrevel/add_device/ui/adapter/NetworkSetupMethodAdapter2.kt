/*
 * Binds network setup methods as selectable cards. The card whose item equals selectedMethod gets
 * an accent stroke and title, the selected icon background, and a visible arrow. Every other card
 * gets a transparent stroke, primary title color, normal background and no arrow. Tapping either
 * the card or its title text calls onItemClick. Changing selectedMethod does not redraw rows until
 * they are rebound.
 */
package com.ralrevel.add_device.ui.adapter

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.DrawableIds
import com.ralrevel.add_device.DrawableRes2
import com.ralrevel.add_device.LayoutIds
import com.ralrevel.add_device.ext.wrapBidiMarks
import com.ralrevel.add_device.ui.view.ClickablePart
import com.ralrevel.add_device.ui.view.RichLine
import com.ralrevel.add_device.ui.view.buildRichText
import ext.setVisible

class NetworkSetupMethodAdapter2 :
    BaseQuickAdapter<NetworkSetupMethod, NetworkSetupMethodVH>() {
    var selectedMethod: NetworkSetupMethod? = null
    var onItemClick: ((NetworkSetupMethod) -> Unit)? = null

    /**
     * Given to the title builder as the end-icon click handler, and called with the row's method.
     */
    var onLinkClick: ((NetworkSetupMethod) -> Unit)? = null
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): NetworkSetupMethodVH {
        return NetworkSetupMethodVH(LayoutIds.itemNetworkSetupMethod, parent)
    }


    override fun onBindViewHolder(
        holder: NetworkSetupMethodVH,
        position: Int,
        item: NetworkSetupMethod?
    ) {
        if (item == null) return
        var textColor = ContextCompat.getColor(context, ColorRes2.colorAccent)
        if (selectedMethod == item) {
            holder.cardView.setStrokeColor(ContextCompat.getColor(context, ColorRes2.colorAccent))
            textColor = ContextCompat.getColor(context, ColorRes2.colorAccent)
            holder.titleText.setTextColor(
                ContextCompat.getColor(
                    context,
                    ColorRes2.colorAccent
                )
            )
            holder.selectIcon.setBackgroundResource(DrawableIds.methodIconSelectedBg)
            holder.arrowIcon.setVisible(true)
        } else {
            textColor = ContextCompat.getColor(context, ColorRes2.textPrimary)
            holder.cardView.setStrokeColor(
                ContextCompat.getColor(
                    context,
                    android.R.color.transparent
                )
            )


            holder.titleText.setTextColor(
                ContextCompat.getColor(
                    context,
                    ColorRes2.textPrimary
                )
            )
            holder.selectIcon.setBackgroundResource(DrawableIds.methodIconNormalBg)
            holder.arrowIcon.setVisible(false)
        }

        // With no diagram, the icon image is cleared so a recycled view shows none.
        item.diagram?.let { holder.selectIcon.setImageResource(it) } ?: holder.selectIcon.setImageDrawable(null)

        holder.itemView.setOnClickListener {
            onItemClick?.invoke(item)
        }
        // The whole title becomes one clickable part, so tapping the text reports the same item as
        // tapping the card. It uses textColor: accent when selected, primary otherwise. A null
        // title becomes empty content.
        val titleText = buildRichText(
            line = RichLine(
                content = item.title?.wrapBidiMarks() ?: "",
                clickableRanges = listOf(
                    ClickablePart(
                        startKeyword = item.title ?: "",
                        color = textColor,
                        onClick = { onItemClick?.invoke(item) }
                    )
                ),
                endDrawable = DrawableRes2.endInfoIcon,
                endDrawableClick = {
                    onLinkClick?.invoke(item)
                }
            ),
            context = context,
            showEndIcon = false
        )
        holder.titleText.text = titleText
        // LinkMovementMethod lets the clickable parts of the text receive taps, and the
        // transparent highlight keeps a tapped part from being tinted.
        holder.titleText.movementMethod = LinkMovementMethod.getInstance()
        holder.titleText.highlightColor = Color.TRANSPARENT
        holder.titleText.isClickable = true
        holder.titleText.isFocusable = false

    }
}
