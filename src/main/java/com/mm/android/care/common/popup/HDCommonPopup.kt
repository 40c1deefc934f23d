/*
 * Shows a popup window beside an anchor view. It is sized from a content view and placed below or
 * above the anchor with an arrow, or centred in the visible area when neither side fits. The
 * chainable setters only store values. show() then runs one PopupInfo through fixed steps: size,
 * then x and direction, then room for the arrow, then wrapping in DecorView, then animation, then
 * window size and position. DecorView measures the content again on each measure pass. When that
 * size differs from PopupInfo, it posts a rerun of the placement steps that moves and resizes the
 * open window.
 */
package com.mm.android.care.common.popup

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.mm.android.care.common.R
import com.mm.android.care.common.utils.getDp

/**
 * A positive width or height is used exactly. MATCH_PARENT fills the visible area less the edge
 * protection. Any other value of zero or below wraps the measured content.
 */
open class HDCommonPopup(
        context: Context,
        width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        private val isDark: Boolean = false
) : HDBasePopup(context) {

    companion object {
        /**
         * Marks arrowWidth or arrowHeight as not chosen, so adjustPopupInfo fills in a default.
         */
        const val NOT_SET = -1
    }

    enum class Direction {
        DIRECTION_TOP, DIRECTION_BOTTOM, DIRECTION_CENTER_IN_SCREEN
    }

    /**
     * Must be set through contentView() before show(); reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contentView: View
    /**
     * Distance kept from each edge of the visible window frame; edgeProtection() sets all four
     * together.
     */
    private var edgeProtectionBottom: Int = 0
    private var edgeProtectionLeft: Int = 0
    private var edgeProtectionRight: Int = 0
    private var edgeProtectionTop: Int = 0
    /**
     * Extra gap from the anchor: subtracted from y when the popup sits above, added when it sits
     * below, and also applied to each side's bounds check.
     */
    private var offset: Int = 0
    /**
     * Shifts the centred x before it is clamped to one edge; offsetYIfBottom and offsetYIfTop add
     * a gap for one direction only.
     */
    private var offsetX: Int = 0
    private var offsetYIfBottom: Int = 0
    private var offsetYIfTop: Int = 0
    private var userCustomBackgroundColor = false
    private var initWidth: Int = width
    private var initHeight: Int = height

    /**
     * Stay NOT_SET until the first show that is not centred, which writes the defaults; later
     * shows reuse them.
     */
    private var arrowWidth: Int = NOT_SET
    private var arrowHeight: Int = NOT_SET
    /**
     * Protected because subclasses read it, as HDListPopup does for its rounded outline.
     */
    protected var radius: Int = 0

    private var shadowElevation: Int = 0
    private var shadowColor: Int = 0

    @ColorInt
    private var backgroundColor: Int = 0

    /**
     * Tried first; the opposite side is tried next, then centring.
     */
    private var preferredDirection = Direction.DIRECTION_BOTTOM

    /**
     * Defaults set here can be replaced by the setters, since those run after construction.
     */
    init {
        radius = getDp(10)
        shadowElevation = getDp(4)
        shadowColor = ContextCompat.getColor(context, R.color.HDUIColorN1PopupShadow)
        backgroundColor = Color.WHITE
        edgeProtection(getDp(12))
    }

    fun arrowWidth(arrowWidth: Int): HDCommonPopup {
        this.arrowWidth = arrowWidth
        return this
    }

    fun arrowHeight(arrowHeight: Int): HDCommonPopup {
        this.arrowHeight = arrowHeight
        return this
    }

    fun radius(radius: Int): HDCommonPopup {
        this.radius = radius
        return this
    }

    fun shadowElevation(shadowElevation: Int): HDCommonPopup {
        this.shadowElevation = shadowElevation
        return this
    }

    fun shadowColor(shadowColor: Int): HDCommonPopup {
        this.shadowColor = shadowColor
        return this
    }

    fun background(@ColorInt background: Int): HDCommonPopup {
        userCustomBackgroundColor = true
        this.backgroundColor = background
        return this
    }

    fun contentView(content: View): HDCommonPopup {
        this.contentView = content
        return this
    }

    /**
     * The constructor calls this with getDp(12), so all four margins start equal.
     */
    fun edgeProtection(distance: Int): HDCommonPopup {
        this.edgeProtectionLeft = distance
        this.edgeProtectionTop = distance
        this.edgeProtectionRight = distance
        this.edgeProtectionBottom = distance
        return this
    }

    fun offset(offset: Int): HDCommonPopup {
        this.offset = offset
        return this
    }

    /**
     * Uses the anchor's full bounds, from (0, 0) to its width and height, as the anchor area.
     */
    override fun show(anchor: View): HDCommonPopup {
        return show(anchor, 0, 0, anchor.width, anchor.height)
    }

    /**
     * The steps depend on their order. calculateXY needs the size from calculateWindowSize.
     * adjustPopupInfo shifts the y found by calculateXY and resolves the arrow sizes that
     * DecorView passes to PopupDrawable.
     */
    override fun show(anchor: View, anchorAreaLeft: Int, anchorAreaTop: Int, anchorAreaRight: Int, anchorAreaBottom: Int): HDCommonPopup {
        val popupinfo = PopupInfo(
                anchor, anchorAreaLeft, anchorAreaTop, anchorAreaRight, anchorAreaBottom,
                shadowElevation
        )
        calculateWindowSize(popupinfo)
        calculateXY(popupinfo)
        adjustPopupInfo(popupinfo)
        decorateContentView(popupinfo)
        setAnimationStyle(popupinfo.direction)

        val popupWindow = popupWindow
        // The window takes PopupInfo's window size, which includes the decoration around the
        // content.
        popupWindow.width = popupinfo.windowWidth
        popupWindow.height = popupinfo.windowHeight

        showAtLocation(anchor, popupinfo.windowX, popupinfo.windowY)
        return this
    }

    private fun adjustPopupInfo(popupInfo: PopupInfo) {
        if (popupInfo.direction != Direction.DIRECTION_CENTER_IN_SCREEN) {
            if (arrowWidth == NOT_SET) {
                arrowWidth = getDp(17)
            }
            if (arrowHeight == NOT_SET) {
                arrowHeight = getDp(9)
            }

            // Below the anchor the arrow sits above the content. The top strip is at least
            // arrowHeight tall, and the content starts below it plus shadowElevation, at the
            // paddingTop that DecorView.onLayout uses.
            if (popupInfo.direction == Direction.DIRECTION_BOTTOM) {
                popupInfo.decorationTop = Math.max(popupInfo.decorationTop, arrowHeight)
                popupInfo.paddingTop = (Math.max(popupInfo.decorationTop, arrowHeight)
                        + shadowElevation)
            } else if (popupInfo.direction == Direction.DIRECTION_TOP) {
                // Above the anchor the arrow strip goes under the content, so y moves up by
                // arrowHeight. calculateXY resets y first on every run, so repeated runs do not
                // add up.
                popupInfo.decorationBottom = Math.max(popupInfo.decorationBottom, arrowHeight)
                popupInfo.y -= arrowHeight
            }
        }
    }

    /**
     * Example: visibleWidth 1080 with 36 on each side gives 1008. WRAP_CONTENT measures with
     * AT_MOST 1008 and keeps the measured width, say 400. MATCH_PARENT uses EXACTLY 1008, and a
     * width of 300 uses EXACTLY 300.
     */
    private fun calculateWindowSize(popupInfo: PopupInfo) {
        var widthAdjust = false
        var heightAdjust = false

        if (initWidth <= 0) {
            popupInfo.width = popupInfo.visibleWidth - edgeProtectionLeft - edgeProtectionRight

            if (initWidth != ViewGroup.LayoutParams.MATCH_PARENT) {
                widthAdjust = true
                popupInfo.contentWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                        popupInfo.width,
                        MeasureSpec.AT_MOST
                )
            } else {
                popupInfo.contentWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                        popupInfo.width,
                        MeasureSpec.EXACTLY
                )
            }
        } else {
            popupInfo.width = initWidth
            popupInfo.contentWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    popupInfo.width,
                    MeasureSpec.EXACTLY
            )
        }

        if (initHeight <= 0) {
            popupInfo.height = popupInfo.visibleHeight - edgeProtectionTop - edgeProtectionBottom

            if (initHeight != ViewGroup.LayoutParams.MATCH_PARENT) {
                heightAdjust = true
                popupInfo.contentHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        popupInfo.height,
                        MeasureSpec.AT_MOST
                )
            } else {
                popupInfo.contentHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        popupInfo.height,
                        MeasureSpec.EXACTLY
                )
            }
        } else {
            popupInfo.height = initHeight
            popupInfo.contentHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    popupInfo.height,
                    MeasureSpec.EXACTLY
            )
        }

        // Measures only when some axis wraps; exact axes keep the values computed above.
        if (widthAdjust || heightAdjust) {
            contentView.measure(popupInfo.contentWidthMeasureSpec, popupInfo.contentHeightMeasureSpec)

            if (widthAdjust) {
                popupInfo.width = contentView.measuredWidth
            }
            if (heightAdjust) {
                popupInfo.height = contentView.measuredHeight
            }
        }
    }

    /**
     * Sets x by centring on the anchor, then picks the vertical direction through handleDirection.
     */
    private fun calculateXY(popupinfo: PopupInfo) {
        val anchorCenter = popupinfo.anchorCenter

        // An anchor centre in the left half is clamped only against the left edge, otherwise only
        // against the right. Example: frame 0 to 1080, margins 36, width 400. Centre 100 gives
        // max(36, -100) = 36. Centre 1000 gives min(644, 800) = 644.
        if (anchorCenter < popupinfo.visibleWindowFrame.left + popupinfo.visibleWidth / 2) {

            popupinfo.x = Math.max(
                    edgeProtectionLeft + popupinfo.visibleWindowFrame.left,
                    anchorCenter - popupinfo.width / 2 + offsetX
            )
        } else {
            popupinfo.x = Math.min(
                    popupinfo.visibleWindowFrame.right - edgeProtectionRight - popupinfo.width,
                    anchorCenter - popupinfo.width / 2 + offsetX
            )
        }

        // BOTTOM falls back to TOP and TOP to BOTTOM; a preferred CENTER needs no fallback.
        var candidateDirection = Direction.DIRECTION_CENTER_IN_SCREEN

        if (preferredDirection == Direction.DIRECTION_BOTTOM) {
            candidateDirection = Direction.DIRECTION_TOP
        } else if (preferredDirection == Direction.DIRECTION_TOP) {
            candidateDirection = Direction.DIRECTION_BOTTOM
        }
        handleDirection(popupinfo, preferredDirection, candidateDirection)
    }

    /**
     * Each show wraps the content in a new DecorView.
     */
    private fun decorateContentView(popupInfo: PopupInfo) {
        val context = context
        val decoratedView = DecorView(context, contentView, popupInfo)
        popupWindow.contentView = decoratedView
    }

    /**
     * A failed side retries with its fallback and passes CENTER as the next fallback, so there are
     * at most three attempts and centring always succeeds. Direction is written only for the
     * placement that is kept.
     */
    private fun handleDirection(popupInfo: PopupInfo, direction: Direction, fallbackDirection: Direction) {

        if (direction == Direction.DIRECTION_CENTER_IN_SCREEN) {
            popupInfo.x = popupInfo.visibleWindowFrame.left + (popupInfo.visibleWidth - popupInfo.width) / 2
            popupInfo.y = popupInfo.visibleWindowFrame.top + (popupInfo.visibleHeight - popupInfo.height) / 2
            popupInfo.direction = Direction.DIRECTION_CENTER_IN_SCREEN
        } else {
            if (direction == Direction.DIRECTION_TOP) {

                // Example: anchor top 500, height 400, shadowElevation 12, no offsets gives y =
                // 88.
                val yBound = popupInfo.anchorFrame.top -
                        popupInfo.height -
                        offsetYIfTop -
                        shadowElevation - offset

                popupInfo.y = yBound

                // Falls back when the popup would cross the protected top edge.
                if (popupInfo.y < edgeProtectionTop + popupInfo.visibleWindowFrame.top - shadowElevation - offset) {
                    handleDirection(popupInfo, fallbackDirection, Direction.DIRECTION_CENTER_IN_SCREEN)
                    return
                }
            } else if (direction == Direction.DIRECTION_BOTTOM) {

                // Example: anchor top 1500, anchorHeight 100, no offsets gives y = 1600. With
                // frame bottom 2000, margin 36 and height 400 the limit is 1564, so this falls
                // back to TOP.
                val yBound = popupInfo.anchorFrame.top + popupInfo.anchorHeight + offsetYIfBottom + offset

                popupInfo.y = yBound

                if (popupInfo.y > popupInfo.visibleWindowFrame.bottom - edgeProtectionBottom - popupInfo.height + offset) {
                    handleDirection(popupInfo, fallbackDirection, Direction.DIRECTION_CENTER_IN_SCREEN)
                    return
                }
            } else {
                // never here
                return
            }
            popupInfo.direction = direction
        }
    }

    private fun setAnimationStyle(direction: Direction) {
        // Only TOP uses the upward animation; BOTTOM and CENTER share the downward one.
        val isOnTop = direction == Direction.DIRECTION_TOP
        popupWindow.animationStyle = if (isOnTop) R.style.HDAnimation_PopUpMenu_Center else R.style.HDAnimation_PopDownMenu_Center
    }

    /**
     * Frame around the content that carries the PopupDrawable background and follows later changes
     * in the content size.
     */
    internal inner class DecorView(context: Context, child: View, private val popupInfo: PopupInfo) : FrameLayout(context) {
        private var pendingWidth: Int = 0
        private var pendingHeight: Int = 0
        private var targetView: View? = null

        /**
         * Takes the pending size and reruns placement, but not calculateWindowSize, so the measure
         * specs stay as first computed. It then moves and resizes the open window.
         */
        private val updateWindowAction = Runnable {
            popupInfo.width = pendingWidth
            popupInfo.height = pendingHeight

            calculateXY(popupInfo)
            adjustPopupInfo(popupInfo)

            popupWindow.update(
                    popupInfo.windowX,
                    popupInfo.windowY,
                    popupInfo.windowWidth,
                    popupInfo.windowHeight
            )
        }

        init {
            if (targetView != null) {
                removeView(targetView)
            }

            // A view can have only one parent, and addView throws IllegalStateException otherwise.
            // This covers content reused from an earlier DecorView.
            if (child.parent != null) {
                ((child.parent) as ViewGroup).removeView(child)
            }

            targetView = child
            addView(targetView)

            // The arrow sizes here are those resolved by adjustPopupInfo earlier in show().
            ViewCompat.setBackground(
                    this,
                    PopupDrawable(
                            this, arrowWidth.toFloat(), arrowHeight.toFloat(), backgroundColor, radius.toFloat(), shadowElevation.toFloat(), shadowColor, popupInfo))
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // Drops any update posted before the view was attached.
            removeCallbacks(updateWindowAction)
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            // Places the content at decorationLeft and paddingTop, sized to PopupInfo's width and
            // height rather than to its own measured size.
            targetView?.layout(
                    popupInfo.decorationLeft, popupInfo.paddingTop, popupInfo.width + popupInfo.decorationLeft,
                    popupInfo.height + popupInfo.paddingTop
            )
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // Cancels the earlier pending update, so at most one stays queued.
            removeCallbacks(updateWindowAction)

            targetView?.measure(
                    popupInfo.contentWidthMeasureSpec,
                    popupInfo.contentHeightMeasureSpec
            )

            val measuredWidth = targetView!!.measuredWidth
            val measuredHeight = targetView!!.measuredHeight

            // The window update is posted instead of run during measuring. Example: content
            // growing from 300 to 500 high stores 500 and reruns placement afterwards.
            if (popupInfo.width != measuredWidth || popupInfo.height != measuredHeight) {
                pendingWidth = measuredWidth
                pendingHeight = measuredHeight

                post(updateWindowAction)
            }

            // Always reports the window size, whatever specs the parent passes.
            setMeasuredDimension(popupInfo.windowWidth, popupInfo.windowHeight)
        }
    }
}
