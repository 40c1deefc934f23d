package com.ralrevel.device_set.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/** The dimmed layer the OSD screen lays over its preview while it shows how to move the OSD items. */
class OsdGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setBackgroundColor(Color.argb(0x99, 0, 0, 0))
        isClickable = true
    }
}
