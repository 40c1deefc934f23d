/*
 * Shows a popup whose content is a vertical RecyclerView of PopupItem rows, using HDCommonPopup's
 * placement. The constructor builds the list, connects the adapter and click listener, clips the
 * list to rounded corners and sets it as the content, so show() can follow construction directly.
 */
package com.mm.android.care.common.popup

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * maxHeight goes to MaxHeightRecyclerView; the adapter gets the listener and this popup.
 */
class HDListPopup<T : PopupItem>(
        context: Context,
        items: List<T>,
        width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        maxHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        private val isDark: Boolean = false,

        listener: HDPopup.OnPopItemClickListener<T>
) : HDCommonPopup(context, width, height, isDark) {

    init {
        // The first item alone decides whether every row leaves room for an icon; an empty list
        // has none.
        val hasIcon = items.firstOrNull()?.icon != null

        val rvContent = MaxHeightRecyclerView(context, maxHeight).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(PopupItemDecoration(context, isDark, hasIcon))
            setHasFixedSize(true)
            adapter = PopupAdapter(items, hasIcon, this@HDListPopup, isDark, listener)
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // Corners use half the popup radius, so a radius of 20 gives 10.
                    outline.setRoundRect(0, 0, view.width, view.height, radius / 2.toFloat())
                }
            }
            // Clips rows to the rounded outline.
            clipToOutline = true
        }
        contentView(rvContent)
    }
}
