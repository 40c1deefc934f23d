/*
 * Draws a pull-to-refresh header for SmartRefreshLayout: an icon beside a status text, centered in
 * the header. While the user pulls, onMoving turns the icon in proportion to the pull distance.
 * onStartAnimator then spins it endlessly until onFinish cancels the spin. onStateChanged records
 * the latest state, which onMoving checks, and swaps the text for pull, release and refreshing.
 * Once isFinish is set, movement without dragging no longer resets the icon angle.
 */
package com.zalletia.frame.ui.widgets

import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalletia.frame.R
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.internal.InternalAbstract
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout

internal class EcloudRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : InternalAbstract(
    context, attrs, defStyleAttr
), RefreshHeader {
    private val refreshImage = ImageView(context).apply {
        setImageResource(R.drawable.ic_refresh)
    }
    private val refreshText = TextView(context).apply {
        textSize = 14f
        setTextColor(ContextCompat.getColor(context, R.color.HDUIColorN8Picker))
    }
    private var objectAnimator: ValueAnimator? = null
    private var refreshState: RefreshState? = null
    private var isFinish = false

    /**
     * The icon gets a 24dp box with 8dp side and 16dp vertical margins, which together with the
     * text set the header height; LayoutTransition animates child changes such as the icon's
     * visibility.
     */
    init {
        val layoutParams = RelativeLayout.LayoutParams(getDp(24), getDp(24)).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
            setMargins(
                getDp(8),
                getDp(16),
                getDp(8),
                getDp(16)
            )
        }
        val refreshBox = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL

            addView(refreshImage, layoutParams)
            addView(refreshText)
        }
        val rootParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
        }
        layoutTransition = LayoutTransition()
        addView(refreshBox, rootParams)
    }

    private fun cancelAnimation() {
        objectAnimator?.cancel()
    }

    /**
     * Starting from the current rotation continues the turn from the angle left by dragging; each
     * 1000 ms cycle adds a full 360 degrees, so a 90-degree start runs from 90 to 450.
     */
    private fun startAnimation() {
        cancelAnimation()
        ValueAnimator.ofFloat(0f, 1f)
            .apply {
                repeatCount = ValueAnimator.INFINITE
                duration = 1000L
                val startRotation = refreshImage.rotation
                addUpdateListener {
                    val animatedFraction = it.animatedValue as Float
                    refreshImage.rotation = startRotation + 360 * animatedFraction
                }
                start()
                objectAnimator = this
            }
    }

    /**
     * Returning 0 asks the layout for no extra delay before finishing.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        cancelAnimation()
        isFinish = true
        return 0
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        if (refreshState == RefreshState.Refreshing) {
            return
        }

        // During rebound without a finger, a running spin or a finished refresh keeps its angle,
        // so drag-driven rotation is skipped.
        if (!isDragging) {
            val animator = objectAnimator
            if ((animator != null && animator.isRunning) || isFinish) {
                return
            }
        }
        // Rotation follows the pull ratio: offset 30 on a height of 60 gives 0.5, so 180 degrees.
        val fraction = offset * 1f / height
        refreshImage.rotation = 360 * fraction
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        startAnimation()
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        refreshState = newState
        // RefreshReleased shares the refreshing text; states not listed keep whatever text was set
        // last.
        when (newState) {
            RefreshState.None,
            RefreshState.PullDownToRefresh -> {
                refreshText.setText(R.string.mobile_flutter_refreshText)
                refreshImage.visibility = View.VISIBLE
            }

            RefreshState.ReleaseToRefresh ->
                refreshText.setText(R.string.MJRefreshHeaderPullingText)

            RefreshState.Refreshing,
            RefreshState.RefreshReleased ->
                refreshText.setText(R.string.MJRefreshHeaderRefreshingText)

            else -> Unit
        }
    }
}
