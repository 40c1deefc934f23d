/*
 * Binds each CharSequence in the list to one TextView row from the itemMultiLine layout, applying
 * a single color and pixel text size to every row.
 */
package com.ralrevel.add_device.ui.view

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ralrevel.add_device.LayoutIds
import com.ralrevel.add_device.ViewIds

class MultiLineAdapter(
    @param:ColorInt private val multiTextColor: Int,
    private val textSize: Float,
) :
    BaseQuickAdapter<CharSequence, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(LayoutIds.itemMultiLine, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CharSequence?) {
        val view = holder.getView<TextView>(ViewIds.tvMultiLine)
        view.text = item
        // The size is applied in raw pixels, so callers must pass px; MultiLinesView passes a
        // getDimensionPixelSize result.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        view.setTextColor(multiTextColor)
        // The movement method lets clickable spans in an item respond to taps, and the transparent
        // highlight hides the pressed-link background.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.setHighlightColor(Color.TRANSPARENT)
    }
}
