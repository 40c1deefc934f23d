/*
 * Base for the pickers: a vertical LinearLayout that, during construction, adds a header only when
 * the builder's isShow is set, then the subclass's content, and paints the builder's colour as
 * background. Subclasses supply both views.
 */
package com.talberel.jaltenia.picker.internal

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import util.DensityUtil

@SuppressLint("ViewConstructor")
abstract class HDBasicPicker<T : PickerBuilder>(protected val builder: T) : LinearLayout(builder.context) {

    init {
        // Because setup runs from the constructor, subclass overrides execute before subclass
        // property initializers, so they may rely only on builder and context.
        setup()
    }

    private fun setup() {
        orientation = VERTICAL
        if (builder.isShow) addView(createHeader())
        addView(createContent())
        setBackgroundColor(builder.color)
    }

    abstract fun createHeader(): View

    abstract fun createContent(): View

    open fun createGroup(): ViewGroup {
        val group = FrameLayout(context)
        // Relative padding, so start and end follow the layout direction.
        group.setPaddingRelative(DensityUtil.dpToPx(10),
            DensityUtil.dpToPx(10),
            DensityUtil.dpToPx(10),
            DensityUtil.dpToPx(10))
        group.setLayoutParams(LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT))
        return group
    }

    open fun createLayoutParams(gravity: Int): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT).also { lp -> lp.gravity = gravity }
    }
}
