package ui.util

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import androidx.annotation.ColorInt

/**
 * Builds state-list backgrounds for pressed, disabled and normal states. Each state is a rounded
 * GradientDrawable with its own fill and border color, sharing one stroke width and corner radius.
 */
object SelectorDrawables {

    private fun createShape(
        color: Int,
        strokeWidth: Int,
        strokeColor: Int,
        corner: Int
    ): GradientDrawable = GradientDrawable().apply {
        cornerRadius = corner.toFloat()
        setColor(color)
        setStroke(strokeWidth, strokeColor)
    }

    fun createStateDrawable(
        @ColorInt normalColor: Int,
        @ColorInt pressedColor: Int,
        @ColorInt disabledColor: Int,
        strokeWidth: Int,
        @ColorInt normalBorderColor: Int,
        @ColorInt pressedBorderColor: Int,
        @ColorInt disabledBorderColor: Int,
        corner: Int
    ): StateListDrawable = StateListDrawable().apply {
        // A StateListDrawable uses the first matching entry, so pressed wins over disabled. The
        // empty state set matches everything and must stay last.
        addState(
            intArrayOf(android.R.attr.state_pressed),
            createShape(pressedColor, strokeWidth, pressedBorderColor, corner)
        )
        addState(
            intArrayOf(-android.R.attr.state_enabled),
            createShape(disabledColor, strokeWidth, disabledBorderColor, corner)
        )
        addState(intArrayOf(), createShape(normalColor, strokeWidth, normalBorderColor, corner))
    }
}
