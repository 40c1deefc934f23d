/*
 * Binds integer method keys to TextView rows. Each key is looked up in
 * SmbChooseAddTypeActivity.buildAddTypeMap() for its title, and when needShowTag is set, keys 4, 5
 * and 0 get an extra tag. The tag is a TextView chip built in code, drawn into a bitmap by
 * viewToDrawable and placed after the title through a CenteredImageSpan.
 */
package com.ralrevel.add_device.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.DrawableIds
import com.ralrevel.add_device.LayoutIds
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.ui.add_type.SmbChooseAddTypeActivity

class WaysAdapter(private val needShowTag: Boolean) :
    BaseQuickAdapter<Int, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        // onBindViewHolder casts the root of itemAddWay to TextView, so that root must be a
        // TextView.
        return QuickViewHolder(LayoutIds.itemAddWay, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Int?) {
        if (item != null) {
            // The map is rebuilt on every bind; a key absent from it, or one with a null title,
            // returns without setting the row's text.
            val networkSetupMethod =
                SmbChooseAddTypeActivity.buildAddTypeMap()[item]
                    ?: return
            val methodName = networkSetupMethod.title ?: return
            // Only keys 4, 5 and 0 have a tag string, and each tagged branch returns so the plain
            // title below is not set over it. With needShowTag false, every key gets the plain
            // title.
            if (needShowTag) {
                if (item == 4) {
                    setTextWithTag(
                        holder.itemView as TextView,
                        methodName,
                        context.getString(StringRes2.wayTag4)
                    )
                    return
                } else if (item == 5) {
                    setTextWithTag(
                        holder.itemView as TextView,
                        methodName,
                        context.getString(StringRes2.wayTag5)
                    )
                    return
                } else if (item == 0) {
                    setTextWithTag(
                        holder.itemView as TextView,
                        methodName,
                        context.getString(StringRes2.wayTag0)
                    )
                    return
                }
            }
            (holder.itemView as TextView).text = methodName
        }
    }

    fun setTextWithTag(textView: TextView, title: String?, tag: String) {
        // Example: title "Wi-Fi" gives "Wi-Fi " and then a second space at index 6, which the
        // image span replaces, so the chip follows one visible space.
        val spannable = SpannableStringBuilder()
        spannable.append(title ?: "").append(" ")
        // The chip is never added to a layout; it exists only to be rendered into a drawable.
        val chip = TextView(textView.context).apply {
            text = tag
            setTextColor(
                ContextCompat.getColor(
                    context,
                    ColorRes2.tagText
                )
            ) // 标签颜色
            setBackgroundResource(DrawableIds.tagBackground)
            // These padding values are raw pixels, not dp.
            setPadding(8, 2, 8, 2)
            // The textSize setter reads this value as sp.
            textSize = 12f
        }
        val tagDrawable = chip.viewToDrawable()
        val imageSpan = CenteredImageSpan(tagDrawable)
        spannable.append(" ")
        spannable.setSpan(
            imageSpan,
            spannable.length - 1,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannable
    }

    /**
     * Measuring with UNSPECIFIED on both axes lets the view take its content size. layout then
     * sets width and height, which createBitmap needs to be above zero.
     */
    fun View.viewToDrawable(): Drawable {
        // 1. 尝试强制测量大小
        measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        layout(0, 0, measuredWidth, measuredHeight)

        // 2. 创建一个临时的 Bitmap
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        draw(canvas)
        // The bounds equal the bitmap size, and the image span takes its width and its vertical
        // centering from these bounds.
        val drawable = BitmapDrawable(resources, bitmap).apply {
            setBounds(0, 0, bitmap.width, bitmap.height)
        }

        return drawable
    }
}
