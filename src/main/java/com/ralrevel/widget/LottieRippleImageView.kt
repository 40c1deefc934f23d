/*
 * Subclasses LottieAnimationView so that both image setters call applyRippleForeground after the
 * superclass has installed the new image; JvmOverloads provides the usual view constructors for
 * XML inflation.
 */
package com.ralrevel.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

open class LottieRippleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // 图标更新后重新应用波纹效果
        applyRippleForeground()
    }

    /**
     * Same order as setImageDrawable: super first, then the ripple.
     */
    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        applyRippleForeground()
    }

}
