/*
 * A RecyclerView that shows text as a vertical list of lines, one MultiLineAdapter row per line,
 * spaced by SpaceItemDecoration. Size, spacing, color and initial text are read from XML once at
 * construction, and the adapter is built then with that styling. Later setters only replace the
 * list contents: a string split on newlines, a list of strings, or RichLine items turned into
 * CharSequence by buildRichText. Both touch handlers return false, so the view neither consumes
 * nor intercepts touches, and its rows, including link spans, still receive taps.
 */
package com.ralrevel.add_device.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.Styleable
import com.ralrevel.extensions.dpIntToPx

class MultiLinesView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private var textSize = 0
    private var lineSpacing = 0
    private var text: String? = ""

    @ColorInt
    private var textColor = 0

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            Styleable.MultiLinesView
        )
        // The default of 12 is raw pixels, while the lineSpacing default is 12dp converted to
        // pixels.
        textSize =
            typedArray.getDimensionPixelSize(Styleable.MultiLinesView_textSize, 12)
        lineSpacing =
            typedArray.getDimensionPixelSize(
                Styleable.MultiLinesView_lineSpacing,
                12.dpIntToPx(context)
            )
        text = typedArray.getString(Styleable.MultiLinesView_text)
        textColor = typedArray.getColor(
            Styleable.MultiLinesView_textColor,
            ContextCompat.getColor(context, ColorRes2.multiLineTextColor)
        )
        typedArray.recycle()
        layoutManager = LinearLayoutManager(context)
        addItemDecoration(SpaceItemDecoration(lineSpacing))
        setAdapter(MultiLineAdapter(textColor, textSize.toFloat()))
        // Unlike setMultiText, the XML text is split without trimming: "a \nb" gives ["a ", "b"],
        // not ["a", "b"].
        text?.let {
            (adapter as MultiLineAdapter).submitList(it.split("\n"))
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Returning false means this view never scrolls or handles touches itself.
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    fun setMultiText(@StringRes resId: Int) {
        setMultiText(context.getString(resId))
    }

    /**
     * Each line is trimmed: " one\n two " becomes ["one", "two"].
     */
    fun setMultiText(str: String) {
        (adapter as MultiLineAdapter).submitList(str.split("\n").map { it.trim() })
    }

    fun setMultiTextList(list: List<String>) {
        (adapter as MultiLineAdapter).submitList(list.map { it.trim() })
    }

    fun setRichLines(
        lines: List<RichLine>,
    ) {
        val list = lines.map {buildRichText(it, context)}
        (adapter as MultiLineAdapter).submitList(list)
    }

}
