/*
 * Builds a picker view from a CommonBuilder. The optional header holds a centred title and a close
 * icon. The content area below is vertical and holds the selectable list and, when enabled, a
 * confirm button. The base class calls createHeader and createContent during construction, so both
 * take every setting from the builder rather than from state of their own.
 */
package com.talberel.jaltenia.picker.internal

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talberel.jaltenia.button.HDButton
import com.talberel.jaltenia.picker.HDSelectLayout
import util.DensityUtil
import u4.ColorRes2
import u4.DimenRes2
import u4.DrawableRes2

@SuppressLint("ViewConstructor")
class CommonPicker(builder: CommonBuilder) : HDBasicPicker<CommonBuilder>(builder) {

    /**
     * Runs when the close icon is clicked and hands the cancel on to the builder's listener.
     */
    private fun dispatchCancel(
        listener: CancelListener,
        v: View,
    ) {
        listener.onCancel()
    }

    override fun createContent(): View {
        return LinearLayout(context).also { ll ->
            ll.orientation = LinearLayout.VERTICAL
            ll.gravity = Gravity.CENTER_VERTICAL
            ll.layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            val selectLayout = HDSelectLayout(context).also {
                // select mode: 1 for single choice, 3 otherwise
                it.setSelectMode(if (builder.mode === CommonBuilder.Mode.SINGLE) 1 else 3)
                // A null items list is passed as an empty list, so the layout always receives a
                // list.
                it.setItems(builder.items.orEmpty())
            }
            ll.addView(selectLayout)
            // The button is added after the select layout, so it sits beneath the list.
            if (builder.showButton) {
                val button = HDButton(context).also {
                    // The button's height comes from a dimension resource and is truncated to
                    // whole pixels. Its width fills the parent, and it has a 10 dp margin on every
                    // side.
                    val size = it.getResources().getDimension(DimenRes2.button_height).toInt()
                    val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
                    lp.setMargins(DensityUtil.dpToPx(10),
                        DensityUtil.dpToPx(10),
                        DensityUtil.dpToPx(10),
                        DensityUtil.dpToPx(10))
                    it.setLayoutParams(lp)
                    it.setTextStr(builder.confirmText)
                    builder.decoration
                }
                ll.addView(button)
            }
        }
    }

    override fun createHeader(): View {
        return createGroup().also { group ->
            val tvTitle = TextView(context).also { tv ->
                tv.layoutParams = createLayoutParams(Gravity.CENTER)
                tv.setTextColor(ContextCompat.getColor(tv.context, ColorRes2.title_text))
                tv.setTextSize(16f)
                tv.setText(builder.title)
            }
            val ivClose = ImageView(context).also { iv ->
                iv.layoutParams = createLayoutParams(Gravity.END)
                iv.setImageResource(DrawableRes2.ic_close)
                // Without a listener, the close icon gets no click handler and tapping it does
                // nothing.
                builder.listener?.let { iv.setOnClickListener { v -> dispatchCancel(it, v) } }
            }
            // Both views share one FrameLayout, with the title centred and the icon at the end
            // edge. The icon is added last, so it draws over the title where they meet.
            group.addView(tvTitle)
            group.addView(ivClose)
        }
    }
}
