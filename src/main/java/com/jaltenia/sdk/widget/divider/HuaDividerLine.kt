package com.jaltenia.sdk.widget.divider

import res.LayoutIds
import com.jaltenia.sdk.base.WidgetBase

/**
 * Simple Line View
 */
class HuaDividerLine protected constructor() : WidgetBase(null, null) {
    /**
     * Only supplies the layout. A plain line has no text or state to set.
     */
    override val layout: Int get() = LayoutIds.dividerLine
}
