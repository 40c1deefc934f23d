/*
 * Builds a wheel picker from a WheelPickerBuilder: a header with cancel, title and confirm texts,
 * and a horizontal row holding one WheelView per adapter pair. createContent fills wheelViews. The
 * confirm handler reads that list at tap time and reports each wheel's current index in adapter
 * order.
 */
package com.talberel.jaltenia.picker.internal

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talberel.jaltenia.picker.wheelview.view.WheelView
import resource.ColorRes2

/**
 * 滑轮选择器
 *
 */
@SuppressLint("ViewConstructor")
class WheelPicker(builder: WheelPickerBuilder) : HDBasicPicker<WheelPickerBuilder>(builder) {

    /**
     * Stays null until createContent adds a wheel, so with no adapters a confirm tap reports
     * nothing.
     */
    private var wheelViews: MutableList<WheelView>? = null

    override fun createHeader(): View {
        val headerView = createGroup()

        val mTvCancel = TextView(context)
        mTvCancel.text = builder.cancelText
        mTvCancel.layoutParams = createLayoutParams(Gravity.START)
        // This handler looks up builder.listener at tap time; if a listener is already set, the
        // block below replaces it with one that calls that captured instance.
        mTvCancel.setOnClickListener {
            builder.listener?.onCancel()
        }
        // 已设置监听器时直接绑定该监听器
        builder.listener?.let { cancelListener ->
            mTvCancel.setOnClickListener {
                cancelListener.onCancel()
            }
        }

        val mTvTitle = TextView(context)
        mTvTitle.text = builder.title
        mTvTitle.setTextColor(ContextCompat.getColor(mTvTitle.context, ColorRes2.titleColor))
        mTvTitle.textSize = 16f
        mTvTitle.layoutParams = createLayoutParams(Gravity.CENTER)

        val mTvSubmit = TextView(context)
        mTvSubmit.text = builder.confirmText
        mTvSubmit.setTextColor(ContextCompat.getColor(mTvSubmit.context, ColorRes2.confirmColor))
        mTvSubmit.layoutParams = createLayoutParams(Gravity.END)
        // With no confirm listener at header time, the button gets no click handler. Example:
        // three wheels resting on items 2, 0 and 5 produce onConfirm([2, 0, 5]).
        builder.confirmListener?.let { confirmListener ->
            mTvSubmit.setOnClickListener {
                wheelViews?.let { it1 -> confirmListener.onConfirm(it1.map { w -> w.currentItem }) }
            }
        }

        headerView.addView(mTvCancel)
        headerView.addView(mTvTitle)
        headerView.addView(mTvSubmit)
        return headerView
    }

    override fun createContent(): View {
        val wcv = LinearLayout(context)
        wcv.orientation = LinearLayout.HORIZONTAL
        wcv.gravity = Gravity.CENTER_VERTICAL
        wcv.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        for (p in builder.adapters) {
            val wv = WheelView(context)
            val layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Zero width with equal weight splits the row evenly, so three adapters get a third of
            // the width each.
            layoutParams.weight = 1f

            // The pair's second value is the index the wheel starts on.
            wv.currentItem = p.second
            wv.adapter = p.first

            if (wheelViews == null) {
                wheelViews = mutableListOf()
            }
            wheelViews?.add(wv)

            wcv.addView(wv, layoutParams)
        }

        return wcv
    }

}
