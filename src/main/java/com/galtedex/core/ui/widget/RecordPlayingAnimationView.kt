/*
 * Shows a looping Lottie animation inflated into this layout, scaled to 60%, whose file comes from
 * a styled attribute. Playback follows visibility: making the view visible starts the animation
 * and any other visibility cancels it.
 */
package com.galtedex.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.ralrevel.common.LayoutIds
import com.ralrevel.common.StyleableAttrs
import com.ralrevel.common.ViewIds

class RecordPlayingAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var animationView: LottieAnimationView? = null

    init {
        val view = LayoutInflater.from(context).inflate(LayoutIds.recordPlayingAnimation, this)
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.recordPlayingAttrs)
        // Read before recycle, because the typed array must not be used after it is recycled.
        val animationFile = typedArray.getString(StyleableAttrs.animationFileAttr)
        typedArray.recycle()

        animationView = view.findViewById(ViewIds.animationView)
        animationView?.setAnimation(animationFile)
        animationView?.repeatCount = LottieDrawable.INFINITE
        animationView?.scaleX = 0.6f
        animationView?.scaleY = 0.6f
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            // Setting VISIBLE again while the animation is already running leaves it running
            // rather than restarting it.
            if (animationView?.isAnimating != true) {
                animationView?.playAnimation()
            }
        } else {
            animationView?.cancelAnimation()
        }
    }
}
