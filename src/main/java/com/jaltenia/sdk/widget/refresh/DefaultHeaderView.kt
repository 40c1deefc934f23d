/*
 * Shows a pull-to-refresh header built around one Lottie animation, either a caller-named file or
 * a bundled default tinted with a color resource. Construction copies the name, then initView
 * picks the animation, sets it to loop and adds it full-width at a fixed height. RefreshIndicator
 * calls then set progress directly, or start and cancel looping playback.
 */
package com.jaltenia.sdk.widget.refresh

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import resources.ColorIds
import resources.DimenIds
import c5.RefreshIndicator
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath

/**
 * 描述：默认的 下拉刷新 View
 *
 */
class DefaultHeaderView(context: Context, lottie: String) : LinearLayout(context),
                                                            RefreshIndicator {

    private val lottieAnimation: LottieAnimationView by lazy {
        LottieAnimationView(context)
    }

    /**
     * Empty selects the tinted default in initView; init copies the constructor value here before
     * initView reads it.
     */
    private var animationName = ""

    init {
        animationName = lottie
        initView()
    }

    private fun initView() {
        orientation = VERTICAL
        gravity = Gravity.CENTER

        if (animationName.isNotEmpty()) {
            lottieAnimation.setAnimation(animationName)
        } else {
            // Default animation is tinted with the SDK color
            lottieAnimation.setAnimation("lottie_loading.json")
            // KeyPath("**") matches every layer, so the color filter tints the whole default
            // animation; the color is read from the context inside the callback.
            lottieAnimation.addValueCallback(
                KeyPath("**"),
                LottieProperty.COLOR_FILTER
            ) { SimpleColorFilter(ContextCompat.getColor(context, ColorIds.refreshIndicatorTint)) }
        }

        lottieAnimation.repeatCount = LottieDrawable.INFINITE

        addView(
            lottieAnimation,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(DimenIds.refreshIndicatorHeight)
            )
        )
    }

    /**
     * Swaps only the animation file after construction; the tint callback and repeat count set in
     * initView are not changed here.
     */
    fun setHeaderViewLottie(lottie: String) {
        lottieAnimation.setAnimation(lottie)
    }

    override fun setProgress(progress: Float) {
        lottieAnimation.progress = progress
        Log.i("DefaultHeaderView", "setProgress: $progress")
    }

    /**
     * Plays in a loop because initView set repeatCount to INFINITE; stop cancels it.
     */
    override fun start() {
        lottieAnimation.playAnimation()
    }

    override fun stop() {
        lottieAnimation.cancelAnimation()
    }

    companion object
}
