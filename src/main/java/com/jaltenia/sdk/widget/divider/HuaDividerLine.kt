/*
 * Plain divider line with no behavior of its own; it only gives WidgetBase the dividerLine layout
 * id.
 */
package com.jaltenia.sdk.widget.divider

import android.content.Context
import android.util.AttributeSet
import res.LayoutIds
import com.jaltenia.sdk.base.WidgetBase

/**
 * Simple Line View
 */
class HuaDividerLine @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WidgetBase(context, attrs, defStyleAttr) {
    override fun getLayout(): Int = LayoutIds.dividerLine
}
