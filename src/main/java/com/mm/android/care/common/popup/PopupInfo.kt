/*
 * Gathers the anchor geometry and the popup's size, position and direction, for placing and
 * drawing a popup. The constructor reads the screen locations of the anchor and its root view, and
 * the visible display frame, once. Callers then set width, height, x, y and direction. The derived
 * window values add the decoration margins, which all start at shadowElevation, and shift screen
 * coordinates so they are relative to the root view.
 */
package com.mm.android.care.common.popup

import android.graphics.Rect
import android.view.View

internal class PopupInfo(
    anchor: View,
    anchorAreaLeft: Int = 0,
    anchorAreaTop: Int = 0,
    anchorAreaRight: Int = anchor.width,
    anchorAreaBottom: Int = anchor.height,
    private val shadowElevation: Int = 0
){
    var contentWidthMeasureSpec = 0
    var contentHeightMeasureSpec = 0
    private val anchorRootLocation = IntArray(2)
    val anchorFrame = Rect()
    var anchorHeight: Int
    var anchorCenter: Int
    var visibleWindowFrame = Rect()
    var decorationLeft = shadowElevation
    var decorationTop = shadowElevation
    var decorationRight = shadowElevation
    var decorationBottom = shadowElevation
    var paddingTop = shadowElevation
    var width = 0
    var height = 0
    var x = 0
    var y = 0
    var direction = HDCommonPopup.Direction.DIRECTION_BOTTOM
    val visibleWidth : Int
        get() {
        return visibleWindowFrame.width()
    }
    val visibleHeight : Int
        get() = visibleWindowFrame.height()
    val windowWidth : Int
        get() = decorationLeft + width + decorationRight
    val windowHeight : Int
        get() = decorationTop + height + decorationBottom + shadowElevation

    val windowX : Int
        get() = x - anchorRootLocation[0] - shadowElevation
    val windowY : Int
        get() = y - anchorRootLocation[1]

    init {
        anchor.rootView.getLocationOnScreen(anchorRootLocation)
        val anchorFrameOnScreen = IntArray(2)
        anchor.getLocationOnScreen(anchorFrameOnScreen)
        anchorHeight = anchorAreaBottom - anchorAreaTop
        // The screen x of the middle of the anchor area, shifted right by shadowElevation.
        // Example: an anchor at screen x 40 with an area from 0 to 100 and elevation 4 gives 40 +
        // 50 + 4 = 94.
        anchorCenter = anchorFrameOnScreen[0] + (anchorAreaLeft + anchorAreaRight) / 2 + shadowElevation
        anchor.getWindowVisibleDisplayFrame(visibleWindowFrame)
        anchorFrame.apply {
            left = anchorFrameOnScreen[0]
            top = anchorFrameOnScreen[1]
            right = anchorFrameOnScreen[0] + anchorAreaLeft
            bottom = anchorFrameOnScreen[1] + anchorAreaTop
        }

        // After both blocks the frame is the anchor area on screen. Left and top are the anchor's
        // screen position plus anchorAreaLeft and anchorAreaTop, and right and bottom are that
        // position plus anchorAreaRight and anchorAreaBottom.
        anchorFrame.apply {
            left += anchorAreaLeft
            top += anchorAreaTop
            right = anchorFrameOnScreen[0] + anchorAreaRight
            bottom = anchorFrameOnScreen[1] + anchorAreaBottom
        }

    }



}
