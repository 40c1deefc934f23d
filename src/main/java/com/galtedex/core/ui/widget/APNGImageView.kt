/*
 * An image view that holds an APNG drawable. stopAndRelease hides the view and halts the
 * animation, and detaching from the window also drops the source and drawable references, so the
 * view no longer refers to them.
 */
package com.galtedex.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.github.penfeizhou.animation.apng.APNGDrawable

class APNGImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var source: String? = null

    private var drawable: APNGDrawable? = null

    fun stopAndRelease() {
        visibility = GONE
        drawable?.apply {
            stop()
            clearAnimationCallbacks()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAndRelease()
        source = null
        drawable = null
    }
}
