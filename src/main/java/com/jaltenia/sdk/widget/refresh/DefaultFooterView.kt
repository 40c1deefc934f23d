/*
 * Shows a looping Lottie loading animation as the load-more footer, implementing RefreshIndicator
 * so a caller can set its progress directly and then start and stop continuous playback. The view
 * is built once in init, centering one full-width animation whose height comes from a dimension
 * resource.
 */
package com.jaltenia.sdk.widget.refresh

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import resources.DimenIds
import c5.RefreshIndicator
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/**
 * 描述：默认的 底部加载更多 View
 *
 */
class DefaultFooterView(context: Context) : LinearLayout(context), RefreshIndicator {

    /**
     * Created on first access, which happens in initView during init, so it exists before any
     * indicator method is called.
     */
    private val lottieAnimation: LottieAnimationView by lazy {
        LottieAnimationView(context)
    }

    init {
        initView()
    }

    private fun initView() {
        orientation = VERTICAL
        gravity = Gravity.CENTER

        with(lottieAnimation) {
            setAnimation("lottie_loading_more.json")
            repeatCount = LottieDrawable.INFINITE
        }

        addView(
            lottieAnimation,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(DimenIds.refreshIndicatorHeight)
            )
        )
    }

    override fun setProgress(progress: Float) {
        lottieAnimation.progress = progress
    }

    override fun start() {
        lottieAnimation.playAnimation()
    }

    override fun stop() {
        lottieAnimation.cancelAnimation()
    }
}
