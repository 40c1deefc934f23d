/*
 * Lets a pop item carry a checked state, plus the text colours, text size and tick image used to
 * draw it.
 */
package com.jaltenia.sdk.widget.popwindow

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

interface CheckablePopItem {

    val isChecked: Boolean

    @get:ColorInt
    val normalTextColor: Int

    @get:ColorInt
    val selectedTextColor: Int

    val textSize: Float

    val tickDrawable: Drawable
}
