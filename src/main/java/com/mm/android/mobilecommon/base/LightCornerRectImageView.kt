/*
 * Image view clipped to an outline built from a corner radius, which is read from the view's XML
 * attributes.
 */
package com.mm.android.mobilecommon.base

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.mm.android.mobilecommon.R

class LightCornerRectImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {
    private val DEFAULT_RADIUS = 16
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LightCornerRectImageView)
        // Falls back to 16 pixels when no radius attribute is set.
        val radius = typedArray.getDimensionPixelOffset(R.styleable.LightCornerRectImageView_radius, DEFAULT_RADIUS)
        typedArray.recycle()
        outlineProvider = RoundViewOutlineProvider(radius)
        clipToOutline = true
    }
}
