/*
 * Collects the geometry a popup needs: the anchor area converted to screen coordinates, the
 * visible display frame, the root view's screen position, and bounds padded to leave space for the
 * shadow. Screen positions are read once in the constructor, so later moves of the anchor are not
 * reflected. Sizes, direction, offset, anchorX and anchorY are filled in afterwards, and the total
 * and relative getters recompute from them on every read.
 */
package com.talberel.jaltenia.popup

import android.graphics.Rect
import android.view.View
import com.talberel.jaltenia.popup.HDCommonPopup.Direction
import util.DensityUtil

/**
 * 用于显示popup需要的一些信息
 */
class PopupInfo(
    anchor: View,
    anchorAreaLeft: Int = 0,
    anchorAreaTop: Int = 0,
    anchorAreaRight: Int = anchor.width,
    anchorAreaBottom: Int = anchor.height,
    shadowElevation: Int = 0
) {
    /**
     * 阴影的高度，用于把阴影的高度考虑进去
     */
    private val shadowElevation: Int = shadowElevation

    /**
     * 根视图相对屏幕左上角的位置
     */
    private val anchorLocation = IntArray(2)

    /**
     * 中心的x值
     */
    val centerX: Int

    /**
     * 相对屏幕左上角的位置，包含了相对anchor的偏移
     */
    val anchorRect = Rect()

    /**
     * 显示区域
     */
    val displayFrame = Rect()

    /**
     * 锚点高度
     */
    val anchorHeight = anchorAreaBottom - anchorAreaTop

    /**
     * 内容宽
     */
    var contentWidth = 0

    /**
     * 内容高
     */
    var contentHeight = 0

    /**
     * The measure specs that the content is measured with.
     */
    var widthMeasureSpec = 0
    var heightMeasureSpec = 0

    /**
     * 前景泡泡区域距离(0, 0)点的距离x轴
     */
    var anchorX = 0

    /**
     * 前景泡泡区域距离(0, 0)点的距离y轴
     */
    var anchorY = 0

    /**
     * 内容的padding
     */
    var contentPadding = 0

    var arrowSpace = shadowElevation

    /**
     * 方向
     */
    var direction: Direction = Direction.DIRECTION_BOTTOM

    /**
     * 偏移量的距离
     */
    var offset = 0

    /**
     * 左侧边界
     */
    val leftBound = shadowElevation

    /**
     * 右侧边界
     */
    val rightBound = shadowElevation

    /**
     * 上侧边界
     */
    var topBound = shadowElevation

    /**
     * 下侧边界
     */
    var bottomBound = shadowElevation

    /**
     * Example with all bounds and shadowElevation at 8 and offset 100: totalHeight is 8 + 100 + 8
     * + 8 = 124, and with contentPadding 200 totalWidth is 216.
     */
    val totalHeight: Int
        get() = topBound + offset + bottomBound + shadowElevation

    val totalWidth: Int
        get() = leftBound + contentPadding + rightBound

    init {
        anchor.rootView.getLocationOnScreen(anchorLocation)
        val anchorRawXY = IntArray(2)
        anchor.getLocationOnScreen(anchorRawXY)
        // Takes the midpoint of the anchor area in screen x and shifts it by shadowElevation. For
        // example, an area of 0..80 on an anchor at screen x 100 with elevation 8 gives 148.
        // BubbleDrawable subtracts anchorX from this value to place the arrow.
        centerX = (anchorAreaRight + anchorAreaLeft) / 2 + shadowElevation + anchorRawXY[0]
        anchor.getWindowVisibleDisplayFrame(displayFrame)
        anchorRect.left = anchorAreaLeft + anchorRawXY[0]
        anchorRect.top = anchorAreaTop + anchorRawXY[1]
        anchorRect.right = anchorAreaRight + anchorRawXY[0]
        anchorRect.bottom = anchorAreaBottom + anchorRawXY[1]
    }

    /**
     * 显示区域的高度
     */
    val displayHeight: Int
        get() = displayFrame.height()

    /**
     * 显示区域宽度
     */
    val displayWidth: Int
        get() = displayFrame.width()

    /**
     * 相对于当前窗口 x值
     */
    val relativeX: Int
        get() = anchorX - anchorLocation[0] - shadowElevation

    /**
     * 相对于当前窗口 y值
     */
    val relativeY: Int
        get() = anchorY - anchorLocation[1] - DensityUtil.dpToPx(6)

}
