/*
 * Works out the size and position of a bubble popup around an anchor, writes them into the
 * PopupInfo it is given, and builds a BubbleDrawable. The constructor runs three steps in order.
 * measureContent sets the measure specs and stores the width in contentPadding and the height in
 * offset. positionHorizontally uses that width to keep anchorX inside the display frame.
 * applyOffsets then sets gaps, bounds and arrow space by direction. Because init has already
 * changed popupInfo, createPopup must come after construction, and it hands that same object to
 * the drawable.
 */
package com.mm.android.devicemodule.devicemanager_phone.utils

import android.view.View
import androidx.core.content.ContextCompat
import com.talberel.jaltenia.popup.BubbleDrawable
import com.talberel.jaltenia.popup.HDCommonPopup
import com.talberel.jaltenia.popup.PopupInfo
import util.DensityUtil
import kotlin.math.max
import kotlin.math.min
import resources6.ColorRes2

class PopupPositioner(
    private val contentView: View,
    private val popupInfo: PopupInfo
) {
    private var topMargin = 0
    private var leftMargin = 0
    private var rightMargin = 0
    private var bottomMargin = 0
    private var xOffset = 0
    private var yOffset = 0

    //Content size; values <= 0 are derived from the display size
    private var contentWidth = contentView.measuredWidth
    /**
     * 12 dp is taken off the measured height, so a view not yet measured (height 0) starts
     * negative and is later measured AT_MOST the display height.
     */
    private var contentHeight = contentView.measuredHeight - DensityUtil.dp2px(12)

    //Horizontal and vertical gaps, -1 until defaulted in applyOffsets
    private var gapX = -1
    private var gapY = -1

    init {
        measureContent(popupInfo)
        positionHorizontally(popupInfo)
        applyOffsets(popupInfo)
    }

    private fun applyOffsets(popupInfo: PopupInfo) {
        // Gaps default to 17 dp and 9 dp, the same values createPopup passes to BubbleDrawable.
        if (gapX == -1) {
            gapX = DensityUtil.dp2px(17)
        }
        if (gapY == -1) {
            gapY = DensityUtil.dp2px(9)
        }
        // For a popup below the anchor, topBound is raised to at least gapY and arrowSpace becomes
        // that bound plus yOffset; for example, topBound 5 px and gapY 27 px give 27 for both. For
        // a popup above, bottomBound is raised the same way and anchorY moves up by gapY. Other
        // directions leave popupInfo unchanged here.
        if (popupInfo.direction == HDCommonPopup.Direction.DIRECTION_BOTTOM) {
            //Top border
            popupInfo.topBound = max(popupInfo.topBound, gapY)

            popupInfo.arrowSpace = max(popupInfo.topBound, gapY) + yOffset

        } else if (popupInfo.direction == HDCommonPopup.Direction.DIRECTION_TOP) {
            //Bottom border
            popupInfo.bottomBound = max(popupInfo.bottomBound, gapY)
            popupInfo.anchorY -= gapY
        }
    }

    private fun measureContent(popupInfo: PopupInfo) {
        var needMeasureWidth = false
        var needMeasureHeight = false
        // A positive measured width is used EXACTLY; zero or below means the width is found within
        // the display width less the margins.
        if (contentWidth <= 0) {
            val contentWidth =
                popupInfo.displayWidth - leftMargin - rightMargin //Available width inside the margins
            // The local value shadows the field here: this.contentWidth of -1 selects exactly the
            // full available width, and any other non-positive value selects AT_MOST.
            if (this.contentWidth != -1) {
                popupInfo.widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    contentWidth,
                    View.MeasureSpec.AT_MOST
                )
                needMeasureWidth = true
            } else {
                //Width -1: use the full available width exactly, no measurement is required
                popupInfo.contentPadding = contentWidth
                popupInfo.widthMeasureSpec =
                    View.MeasureSpec.makeMeasureSpec(
                        popupInfo.contentPadding,
                        View.MeasureSpec.EXACTLY
                    )
            }
        } else {
            popupInfo.contentPadding = contentWidth //The width is set EXACTLY, no measurement is needed
            popupInfo.widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                popupInfo.contentPadding,
                View.MeasureSpec.EXACTLY
            )
        }
        // The height follows the same rules as the width, but it goes into offset instead of
        // contentPadding.
        if (contentHeight <= 0) {
            val contentHeight =
                popupInfo.displayHeight - topMargin - bottomMargin //Available height inside the margins
            if (this.contentHeight != -1) {
                popupInfo.heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    contentHeight,
                    View.MeasureSpec.AT_MOST
                )
                needMeasureHeight = true
            } else {
                //Height -1: use the full available height exactly, no measurement is required
                popupInfo.offset = contentHeight
                popupInfo.heightMeasureSpec =
                    View.MeasureSpec.makeMeasureSpec(
                        popupInfo.offset,
                        View.MeasureSpec.EXACTLY
                    )
            }
        } else {
            popupInfo.offset = contentHeight //The height is set EXACTLY, no measurement is needed
            popupInfo.heightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(popupInfo.offset, View.MeasureSpec.EXACTLY)
        }
        // The view is measured at most once with both specs; only the AT_MOST side is read back,
        // and the EXACTLY side keeps its preset value.
        if (needMeasureWidth || needMeasureHeight) {
            contentView.measure(popupInfo.widthMeasureSpec, popupInfo.heightMeasureSpec)
            if (needMeasureWidth) {
                popupInfo.contentPadding = contentView.measuredWidth
            }
            if (needMeasureHeight) {
                popupInfo.offset = contentView.measuredHeight
            }
        }
    }

    private fun positionHorizontally(popupInfo: PopupInfo) {
        val anchorCenterX = popupInfo.centerX
        // In the left half, the content is centred on the anchor but kept no further left than
        // displayFrame.left plus leftMargin; for example, with a frame of 0..1080, centerX 100 and
        // width 400, 100 - 200 = -100 is clamped to 0. In the right half it is kept within the
        // right edge; with centerX 1000, min(680, 800) gives 680.
        if (anchorCenterX < popupInfo.displayFrame.left + popupInfo.displayWidth / 2) {
            //anchor is on the left side
            popupInfo.anchorX =
                kotlin.math.max(
                    leftMargin + popupInfo.displayFrame.left,
                    anchorCenterX - popupInfo.contentPadding / 2 + xOffset
                )
        } else {
            //anchor is on the right side
            popupInfo.anchorX = (min(
                popupInfo.displayFrame.right - rightMargin - popupInfo.contentPadding,
                anchorCenterX - popupInfo.contentPadding / 2 + xOffset
            ))
        }
    }

    /**
     * Builds the drawable from the popupInfo that init has already filled.
     */
    fun createPopup(): BubbleDrawable {
        return BubbleDrawable(
            contentView,
            DensityUtil.dp2px(17).toFloat(),
            DensityUtil.dp2px(9).toFloat(),
            ContextCompat.getColor(contentView.context, ColorRes2.bubbleColor),
            DensityUtil.dp2px(8).toFloat(),
            0F, -1, popupInfo
        )
    }

    companion object
}
