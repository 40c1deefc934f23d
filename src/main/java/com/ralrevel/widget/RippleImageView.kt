/*
 * Calls applyRippleForeground after each image change made through setImageDrawable or
 * setImageResource, always after the superclass has stored the new image.
 */
package com.ralrevel.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class RippleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        applyRippleForeground()
    }


    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        applyRippleForeground()
    }
}
