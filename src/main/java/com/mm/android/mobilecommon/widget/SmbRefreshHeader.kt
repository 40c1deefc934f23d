/*
 * A SmartRefreshLayout header that plays a Lottie animation while the user pulls and while the
 * content refreshes. The animation path is read once, at construction, from the first element of
 * the pair the app bridge returns. onStateChanged records the layout's state in mCurrentState and
 * shows, rewinds, plays or hides the animation. onMoving reads that state, so the drag scrubs the
 * animation only during the pull-down and release-to-refresh phases.
 */
package com.mm.android.mobilecommon.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.mm.android.mobilecommon.R
import com.fendarel.RouterProviders
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import kotlin.math.floor

/**
 * The only constructor takes a non-null AttributeSet.
 */
class SmbRefreshHeader(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs),
    RefreshHeader {

    private lateinit var lottieView: LottieAnimationView
    private var mCurrentState : RefreshState ?= null

    init {
        LayoutInflater.from(context).inflate(R.layout.smb_smartrefresh_header, this)
        lottieView = findViewById(R.id.lav)
        lottieView.setAnimation((RouterProviders.factory.getAppBridge().getHeaderLottiePathAndHeight()).first)
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the header move along with the content as it is pulled.
        return SpinnerStyle.Translate
    }

    override fun getView(): View {
        return this
    }

    /**
     * 是否支持横向拖动
     */
    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    /**
     * 停止动画
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 0
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    /**
     * 下拉时按拖动百分比更新动画进度
     */
    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        // Made visible on every move, even in states where the progress is left unchanged.
        lottieView.setVisibility(View.VISIBLE)
        if(mCurrentState == RefreshState.PullDownToRefresh || mCurrentState==RefreshState.ReleaseToRefresh){
            val progress = percent.toDouble()
            // Only the fractional part of percent is used, so the animation loops as the drag goes
            // past the header height: percent 0.4 gives progress 0.4, and percent 1.3 gives 0.3.
            lottieView.setProgress((progress-floor(progress)).toFloat())
        }

    }

    /**
     * 释放
     */
    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    /**
     * 开始执行动画
     */
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }


    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // Stored first so that onMoving acts on the newest state.
        mCurrentState = newState
        when(newState){
            RefreshState.None -> {
                lottieView.setVisibility(View.INVISIBLE)
                if(lottieView.isAnimating){
                    lottieView.cancelAnimation()
                }
            }
            RefreshState.PullDownToRefresh -> {
                lottieView.setVisibility(View.VISIBLE)
                // Each new pull rewinds to the first frame, so scrubbing starts from zero.
                lottieView.setProgress(0f)
            }
            RefreshState.Refreshing -> {
                // The guard keeps a playback that is already running, such as one started on
                // RefreshReleased, from being restarted.
                if(!lottieView.isAnimating){
                    lottieView.setVisibility(View.VISIBLE)
                    lottieView.playAnimation()
                }
            }
            RefreshState.RefreshFinish ->{
                lottieView.setVisibility(View.INVISIBLE)
                lottieView.cancelAnimation()
            }
            RefreshState.RefreshReleased ->{
                lottieView.setVisibility(View.VISIBLE)
                lottieView.playAnimation()
            }
            else -> {
            }
        }
    }


    override fun setPrimaryColors(vararg colors: Int) {

    }
}
