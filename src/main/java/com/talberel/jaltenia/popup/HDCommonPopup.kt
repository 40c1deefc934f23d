/*
 * Shows a content view in a bubble-shaped popup beside an anchor view, trying below it, then above
 * it, then the screen centre. showAtArea runs a fixed pipeline over one PopupInfo: measureContent
 * sizes the content, positionHorizontally and placeVertically choose the position and final
 * direction, and applyXOffset and applyMargins adjust the result. A DecorView that wraps the
 * content then becomes the window's content view. The DecorView keeps the same PopupInfo and lays
 * the content out from it. When the content's measured size changes, it re-runs placement and
 * updates the window. setContentView2 must run before showAt or showAtArea.
 */
package com.talberel.jaltenia.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import util.DensityUtils
import kotlin.math.max
import kotlin.math.min
import u4.ChannelSearchable
import u4.ColorRes2
import u4.Res

/**
 * 通用弹出框
 */
open class HDCommonPopup(
    context: Context,
    private var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    private var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    private val isDark: Boolean = false
) : PopupBase(context) {

    /**
     * These are the margins between the popup and the display edges. measureContent subtracts them
     * from the available space, and placement clamps against them.
     */
    private var paddingStart = 0
    private var paddingTop = 0
    private var paddingEnd = 0
    private var paddingBottom = 0
    private var hasCustomBackground = false
    private var backgroundColor = ColorRes2.DEFAULT_BACKGROUND
    private var arrowWidth: Int = 0
    private var gap = 0
    private var topGap = 0
    private var bottomGap = 0
    private var arrowOffset = 0

    /**
     * x轴偏移
     */
    private var xOffset = 0

    /**
     * A value of -1 means the margin is not loaded yet. applyMargins reads each one from resources
     * the first time a non-centred popup is placed.
     */
    private var minTop = -1
    private var minBottom = -1
    private var horizontalOffset = 0
    /**
     * This is the first side placement tries. Nothing in this class reassigns it, so placement
     * always tries below, then above, then the centre.
     */
    private var direction = Direction.DIRECTION_BOTTOM
    private var borderColor = 0
    /**
     * measureContent and attachDecorView read this, so showing the popup before setContentView2
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var contentView: View

    init {
        arrowWidth = DensityUtils.getDimension(context, Res.ARROW_WIDTH)
        gap = DensityUtils.getDimension(context, Res.GAP)
        borderColor = DensityUtils.getColor(context, if (isDark) Res.DARK_BORDER else Res.LIGHT_BORDER)
        setPadding(DensityUtils.getDimension(context, Res.PADDING))
    }

    enum class Direction {
        DIRECTION_TOP,
        DIRECTION_BOTTOM,
        DIRECTION_CENTER_IN_SCREEN;
    }

    fun setPadding(distance: Int): HDCommonPopup {
        paddingStart = distance
        paddingTop = distance
        paddingEnd = distance
        paddingBottom = distance
        return this
    }

    /**
     * This runs after placement because it reads the final direction. Any direction other than
     * top, including the centre, gets the bottom animation.
     */
    private fun applyAnimationStyle(direction: Direction) {
        getWindow().animationStyle =
            if (direction == Direction.DIRECTION_TOP) ChannelSearchable.TOP_ANIMATION else ChannelSearchable.BOTTOM_ANIMATION
    }

    /**
     * A popup below the anchor has topBound raised to at least minBottom, and arrowSpace (the
     * content's top inside the DecorView) set to that value plus gap. A popup above the anchor has
     * bottomBound raised and anchorY moved up by minBottom.
     */
    private fun applyMargins(info: PopupInfo) {
        if (info.direction != Direction.DIRECTION_CENTER_IN_SCREEN) {
            if (minTop == -1) {
                minTop = DensityUtils.getDimension(getContext(), Res.MIN_TOP)
            }
            if (minBottom == -1) {
                minBottom = DensityUtils.getDimension(getContext(), Res.MIN_BOTTOM)
            }
            if (info.direction == Direction.DIRECTION_BOTTOM) {
                info.topBound = max(info.topBound, minBottom)
                info.arrowSpace = max(info.topBound, minBottom) + gap
            } else if (info.direction == Direction.DIRECTION_TOP) {
                info.bottomBound = max(info.bottomBound, minBottom)
                info.anchorY -= minBottom
            }
        }
    }

    private fun applyXOffset(info: PopupInfo) {
        info.anchorX += xOffset
    }

    /**
     * contentWidth and contentHeight receive measure specs, while contentPadding and offset
     * receive the content's width and height in pixels. A positive size is used exactly, and
     * MATCH_PARENT takes the display size minus the paddings. WRAP_CONTENT or 0 measures the
     * content at most that size and keeps the result. Example: display width 1080 with paddings of
     * 24 leaves 1032.
     */
    private fun measureContent(info: PopupInfo) {
        var useSpaceWidth = false
        if (width <= 0) {
            val horizontalSpace = info.displayWidth - paddingStart - paddingEnd
            if (width != ViewGroup.LayoutParams.MATCH_PARENT) {
                info.contentWidth = View.MeasureSpec.makeMeasureSpec(horizontalSpace, View.MeasureSpec.AT_MOST)
                useSpaceWidth = true
            } else {
                info.contentPadding = horizontalSpace
                info.contentWidth = View.MeasureSpec.makeMeasureSpec(info.contentPadding, View.MeasureSpec.EXACTLY)
            }
        } else {
            info.contentPadding = width
            info.contentWidth = View.MeasureSpec.makeMeasureSpec(info.contentPadding, View.MeasureSpec.EXACTLY)
        }
        var useSpaceHeight = false
        if (height <= 0) {
            val verticalSpace = info.displayHeight - paddingTop - paddingBottom
            if (height != ViewGroup.LayoutParams.MATCH_PARENT) {
                info.contentHeight = View.MeasureSpec.makeMeasureSpec(verticalSpace, View.MeasureSpec.AT_MOST)
                useSpaceHeight = true
            } else {
                info.offset = verticalSpace
                info.contentHeight = View.MeasureSpec.makeMeasureSpec(info.offset, View.MeasureSpec.EXACTLY)
            }
        } else {
            info.offset = height
            info.contentHeight = View.MeasureSpec.makeMeasureSpec(info.offset, View.MeasureSpec.EXACTLY)
        }
        // A single measure call serves both axes. A fixed or MATCH_PARENT dimension keeps the size
        // set above.
        if (useSpaceWidth || useSpaceHeight) {
            contentView.measure(info.contentWidth, info.contentHeight)
            if (useSpaceWidth) {
                info.contentPadding = contentView.measuredWidth
            }
            if (useSpaceHeight) {
                info.offset = contentView.measuredHeight
            }
        }
    }

    /**
     * The content is centred on the anchor, then clamped. If the anchor's centre is left of the
     * display's middle, the left edge stays at least paddingStart in; otherwise the right edge
     * stays paddingEnd in. Example: centerX 100 and a 400-wide content give -100, which is clamped
     * to 24. The opposite side becomes the fallback.
     */
    private fun positionHorizontally(info: PopupInfo) {
        val centerX = info.centerX
        info.anchorX =
            if (centerX < (info.displayFrame.left + info.displayWidth / 2)) max(
                paddingStart + info.displayFrame.left,
                centerX - info.contentPadding / 2 + horizontalOffset
            ) else min(
                info.displayFrame.right - paddingEnd - info.contentPadding,
                centerX - info.contentPadding / 2 + horizontalOffset
            )
        val originalDirection: Direction = direction
        var secondDirection: Direction = Direction.DIRECTION_CENTER_IN_SCREEN
        if (originalDirection == Direction.DIRECTION_BOTTOM) {
            secondDirection = Direction.DIRECTION_TOP
        } else if (originalDirection == Direction.DIRECTION_TOP) {
            secondDirection = Direction.DIRECTION_BOTTOM
        }
        placeVertically(info, originalDirection, secondDirection)
    }

    /**
     * The DecorView keeps this PopupInfo, so it must be built after every step that changes it.
     */
    private fun attachDecorView(info: PopupInfo) {
        val decorView = DecorView(getContext(), this.contentView, info)
        getWindow().contentView = decorView
    }

    /**
     * 改变方向重新计算垂直位置，如果空间不足下一，再重置方向为中间
     */
    private fun placeVertically(info: PopupInfo, first: Direction, second: Direction) {
        // Each failed side retries with its fallback and passes the centre as the last choice. At
        // most three calls run, and the centre always succeeds.
        if (first == Direction.DIRECTION_CENTER_IN_SCREEN) {
            info.anchorX = info.displayFrame.left + (info.displayWidth - info.contentPadding) / 2
            info.anchorY = info.displayFrame.top + (info.displayHeight - info.offset) / 2
            info.direction = Direction.DIRECTION_CENTER_IN_SCREEN
            return
        }
        if (first == Direction.DIRECTION_TOP) {
            info.anchorY = info.anchorRect.top - info.offset - topGap - gap - arrowOffset
            if (info.anchorY < paddingTop + info.displayFrame.top - gap - arrowOffset) {
                placeVertically(info, second, Direction.DIRECTION_CENTER_IN_SCREEN)
                return
            }
        } else {
            if (first != Direction.DIRECTION_BOTTOM) {
                return
            }
            // Example: an anchor at top 1800 with height 100 gives anchorY 1900. A display bottom
            // of 2000, paddingBottom 24 and content height 300 give a limit of 1676, so the popup
            // does not fit below and the fallback is tried.
            info.anchorY = info.anchorRect.top + info.anchorHeight + bottomGap + arrowOffset
            if (info.anchorY > info.displayFrame.bottom - paddingBottom - info.offset + arrowOffset) {
                placeVertically(info, second, Direction.DIRECTION_CENTER_IN_SCREEN)
                return
            }
        }
        info.direction = first
    }

    open fun showAt(anchor: View): HDCommonPopup {
        return showAtArea(anchor, 0, 0, anchor.width, anchor.height)
    }

    /**
     * 布局显示在锚点下方，如果尺寸不合适在自动改变改变位置（上或者中间）
     *
     * @param anchor           目标锚点
     * @param anchorAreaLeft   锚点的左侧
     * @param anchorAreaTop    锚点的top
     * @param anchorAreaRight  锚点的右侧
     * @param anchorAreaBottom 锚点的底部
     */
    open fun showAtArea(
        anchor: View,
        anchorAreaLeft: Int,
        anchorAreaTop: Int,
        anchorAreaRight: Int,
        anchorAreaBottom: Int
    ): HDCommonPopup {
        // Sizes must be known before positioning. The DecorView and the animation read the final
        // info and direction.
        val info = PopupInfo(anchor, anchorAreaLeft, anchorAreaTop, anchorAreaRight, anchorAreaBottom, gap)
        measureContent(info)
        positionHorizontally(info)
        applyXOffset(info)
        applyMargins(info)
        attachDecorView(info)
        applyAnimationStyle(info.direction)
        val window = getWindow()
        window.width = info.totalWidth
        window.height = info.totalHeight
        val sceneWidth = getContext().resources.displayMetrics.widthPixels
        var offsetX = 0
        // distance is the screen width to the right of the anchor. If it exceeds half the screen,
        // the popup's left edge aligns with the anchor's. Otherwise its right edge aligns with the
        // anchor's right edge and is clamped at 0. Example: screen 1080, anchor left 900 and width
        // 100 give distance 80, and a 400-wide window gets offsetX 600.
        val distance = sceneWidth - info.anchorRect.left - anchor.width
        if (distance > sceneWidth / 2) {
            offsetX = info.anchorRect.left
            if (offsetX + info.contentPadding > sceneWidth) {
                offsetX = sceneWidth - info.contentPadding
            }
        } else {
            offsetX = sceneWidth - getWindow().width - distance
            if (offsetX < 0) {
                offsetX = 0
            }
        }
        // The popup is shown 4dp below the bottom of the anchor area, or at the vertical position
        // computed during placement when that fell back to above the anchor or the centre.
        val offsetY = if (info.direction == Direction.DIRECTION_BOTTOM) {
            info.anchorRect.bottom + DensityUtils.dpToPx(getContext(), 4f).toInt()
        } else {
            info.relativeY
        }
        showAtLocation(anchor, offsetX, offsetY)
        return this
    }

    /**
     * The colour applies from the next show, because DecorView reads it only when it is built.
     */
    fun setBackgroundColor(@ColorInt background: Int): HDCommonPopup {
        backgroundColor = background
        hasCustomBackground = true
        return this
    }

    fun setContentView2(content: View): HDCommonPopup {
        this.contentView = content
        return this
    }

    protected fun getArrowWidth(): Int {
        return arrowWidth
    }

    inner class DecorView internal constructor(
        context: Context,
        child: View,
        popupInfo: PopupInfo
    ) : FrameLayout(
        context
    ) {

        private var contentChild: View? = null
        private var childWidth = 0
        private var childHeight = 0
        private val popupInfo: PopupInfo
        /**
         * onMeasure posts this so that placement re-runs after the current measure pass.
         */
        private val updateRunnable = Runnable { updatePopup(this@HDCommonPopup) }

        init {
            this.popupInfo = popupInfo
            if (contentChild != null) {
                removeView(contentChild)
            }
            // A view can have only one parent, so the content is detached before addView.
            if (child.parent != null) {
                (child.parent as ViewGroup).removeView(child)
            }
            contentChild = child
            addView(child)
            ViewCompat.setBackground(
                this,
                BubbleDrawable(
                    this,
                    minTop.toFloat(),
                    minBottom.toFloat(),
                    this@HDCommonPopup.resolveBackgroundColor(),
                    arrowWidth.toFloat(),
                    gap.toFloat(),
                    borderColor,
                    popupInfo
                )
            )
        }

        /**
         * 自适应内容更新
         *
         * @param popup 弹出框
         */
        private fun updatePopup(popup: HDCommonPopup) {
            // This re-runs placement and margins with the new size, but not measureContent or
            // applyXOffset. It then moves the window to relativeX and relativeY.
            popupInfo.contentPadding = childWidth
            popupInfo.offset = childHeight
            popup.positionHorizontally(popupInfo)
            popup.applyMargins(popupInfo)
            popup.getWindow().update(
                popupInfo.relativeX,
                popupInfo.relativeY,
                popupInfo.totalWidth,
                popupInfo.totalHeight
            )
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            removeCallbacks(updateRunnable)
        }

        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            // The frame ignores its own bounds and places the content from the info alone.
            if (contentChild != null) {
                contentChild!!.layout(
                    popupInfo.leftBound, popupInfo.arrowSpace,
                    popupInfo.leftBound + popupInfo.contentPadding, popupInfo.arrowSpace + popupInfo.offset
                )
            }
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // Removing first keeps at most one update pending.
            removeCallbacks(updateRunnable)
            if (contentChild != null) {
                contentChild!!.measure(popupInfo.contentWidth, popupInfo.contentHeight)
            }
            val contentWidth = if (contentChild != null) contentChild!!.measuredWidth else null
            val contentHeight = if (contentChild != null) contentChild!!.measuredHeight else null
            val contentPadding = popupInfo.contentPadding
            // If the measured size differs from the info, it is stored and an update is posted.
            // Example: content that grows from 300 to 360 tall sets offset to 360 and repositions
            // the popup.
            if (contentWidth == null || contentPadding != contentWidth) {
                childWidth = contentWidth ?: 0
                childHeight = contentHeight ?: 0
                post(updateRunnable)
            } else {
                val offset = popupInfo.offset
                if (contentHeight == null || offset != contentHeight) {
                    childWidth = contentWidth
                    childHeight = contentHeight ?: 0
                    post(updateRunnable)
                }
            }
            // The frame always reports the info's total size, whatever specs its parent passes.
            setMeasuredDimension(popupInfo.totalWidth, popupInfo.totalHeight)
        }
    }

    companion object

    private fun resolveBackgroundColor(): Int {
        return if (hasCustomBackground) backgroundColor else DensityUtils.getColor(
            getContext(),
            Res.BACKGROUND
        )
    }
}
