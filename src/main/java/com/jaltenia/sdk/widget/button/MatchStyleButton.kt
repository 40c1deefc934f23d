/*
 * Behaves as JalteNiaButton, except that each attach to a window runs onLayoutReset after the base
 * attach handling.
 */
package com.jaltenia.sdk.widget.button

import android.content.Context
import android.util.AttributeSet

class MatchStyleButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : JalteNiaButton(context, attrs, defStyleAttr) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onLayoutReset()
    }
}
