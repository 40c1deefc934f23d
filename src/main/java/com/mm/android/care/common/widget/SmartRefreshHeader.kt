/*
 * Pull-down header for a SmartRefreshLayout, built as a centred row of a 24dp refresh icon and a
 * text label. A pull turns the icon in proportion to the distance pulled. onStartAnimator starts
 * an endless spin from that angle, and onFinish cancels it. onStateChanged records each new state,
 * which onMoving checks so that pull offsets do not fight the spin while refreshing. It also picks
 * the label for pulling, release and refreshing.
 */
package com.mm.android.care.common.widget

import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mm.android.care.common.R
import com.mm.android.care.common.utils.getDp
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.internal.InternalAbstract
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout

// 刷新时候的头部
class SmartRefreshHeader @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null, def: Int = 0)
    : InternalAbstract(context, attrs, def), RefreshHeader {

    private val refreshImage: ImageView
    private val refreshText: TextView
    /**
     * Holds the last state passed to onStateChanged; while it is Refreshing, onMoving leaves the
     * rotation to the spin.
     */
    private var refreshState: RefreshState? = null
    private var isFinish = false
    private var objectAnimator: ValueAnimator? = null
    private fun cancelAnimation() {
        objectAnimator?.cancel()
    }

    private fun startAnimation() {
        cancelAnimation()
        // A new animator is built on each call; the previous one was cancelled just above, so two
        // animators never drive the rotation at once.
        val objectAnimator = ValueAnimator.ofFloat(0f, 1f)
        objectAnimator?.apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 1000
            // The start angle is taken once: from 90°, fraction 0.75 gives 360°, so the spin
            // continues where the pull stopped.
            val fromDegree = refreshImage.rotation
            addUpdateListener {
                val degree = fromDegree + 360 * (it.animatedValue as Float)
                refreshImage.rotation = degree
            }
            start()
        }
        this.objectAnimator = objectAnimator
    }

    init {
        refreshImage = ImageView(context)
        refreshImage.setImageResource(R.drawable.care_icon_refresh)
        refreshText = TextView(context)
        refreshText.textSize = 14f
        refreshText.setTextColor(ContextCompat.getColor(context, R.color.HDUIColorN8Picker))
        val imageParams = RelativeLayout.LayoutParams(getDp(24), getDp(24))
        imageParams.addRule(RelativeLayout.CENTER_VERTICAL)
        imageParams.setMargins(getDp(8), getDp(16), getDp(8), getDp(16))
        val container = LinearLayout(context)
        container.orientation = LinearLayout.HORIZONTAL
        container.gravity = Gravity.CENTER_VERTICAL
        container.addView(refreshImage, imageParams)
        container.addView(refreshText)
        val containerParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        // Animates changes to this view's children, which here is the container added next.
        layoutTransition = LayoutTransition()
        addView(container, containerParams)
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        cancelAnimation()
        // isFinish stays true from here on, so onMoving then moves the icon only while the user
        // drags.
        isFinish = true
        // Returning 0 asks the layout to close the header without delay.
        return 0
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        if (refreshState == RefreshState.Refreshing) return
        // This is parsed as isDragging || (no spin running && !isFinish).
        if (isDragging || objectAnimator?.isRunning != true && !isFinish) {
            // The pulled distance over the header height becomes a fraction of a turn: 45 px of 90
            // px gives 180°. A zero height yields Infinity or NaN.
            val value: Float = offset * 1f / height
            refreshImage.rotation = value * 360
        }
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        startAnimation()
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        refreshState = newState
        when (newState) {
            // None and PullDownToRefresh show the pull prompt and make the icon visible. States
            // not listed keep the current text.
            RefreshState.None, RefreshState.PullDownToRefresh ->{
                refreshText.setText(R.string.mobile_flutter_refreshText)
                refreshImage.visibility = VISIBLE
            }
            RefreshState.Refreshing,RefreshState.RefreshReleased -> {
                refreshText.setText(R.string.MJRefreshHeaderRefreshingText)
            }
            RefreshState.ReleaseToRefresh -> {
                refreshText.setText(R.string.MJRefreshHeaderPullingText)
            }
            else -> {}
        }
    }

}
