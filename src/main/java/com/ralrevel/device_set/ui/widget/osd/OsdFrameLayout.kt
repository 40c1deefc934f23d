/*
 * Hosts the name and time OsdChooseArea boxes, a tap-to-dismiss guide and up to four thin guide
 * lines, with positions given on a 0..8191 scale. toPixelRect scales those values to this layout's
 * size before handing them to the boxes, and toChannelRect scales dragged pixel rects back before
 * forwarding them to the FrameAreaListener. The scale rects are stored so onSizeChanged can place
 * the boxes again after a resize. Ending a drag also removes the guide lines.
 */
package com.ralrevel.device_set.ui.widget.osd

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.ralrevel.device_set.ui.widget.OsdGuideView
import com.ralrevel.device_set.util.MathUtil
import com.ralrevel.device_set.util.dpToPx
import com.galtedex.core.utils.clickWithTrigger
import resources4.ColorIds

/**
 * 支持相框选择
 */
class OsdFrameLayout(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {
    /**
     * Set from measuredWidth and measuredHeight at construction, which are 0 then, and updated
     * only in the block posted by onSizeChanged; toPixelRect and the add*Line methods scale by
     * these fields, so before that they give zero positions.
     */
    private var width = measuredWidth
    private var height = measuredHeight
    /**
     * Guide lines are shifted this far from the scaled edge: down for top, left for left, right
     * for right, up for bottom.
     */
    private val margin = 8.dpToPx()

    //channelTitleRect  num  相对于8192分辨率左上右下
    //[osdNameRect] 的8192相对坐标
    private var osdNameArea: OsdChooseArea? = null
    /**
     * Kept on the 0..8191 scale so onSizeChanged can recompute pixels for the new size.
     */
    private var osdNameRect: List<Int>? = null

    //[osdTimeRect] 的8192相对坐标
    private var osdTimeArea: OsdChooseArea? = null
    private var osdTimeRect: List<Int>? = null

    private var leftLine: View? = null
    private var topLine: View? = null
    private var rightLine: View? = null
    private var bottomLine: View? = null

    private var guideView: OsdGuideView? = null
    private var listener: FrameAreaListener? = null

    /**
     * Returns null for a null or non-four-element list. Each value is divided by 8191 and scaled
     * by width or height; for example, 4096 with width 1000 gives about 500.06 before
     * MathUtil.round.
     */
    private fun toPixelRect(channelTitleRect: List<Int>?): List<Float>? {
        channelTitleRect ?: return null
        if (channelTitleRect.size != 4) return null
        val list = mutableListOf<Float>()
        val xRef = 8191f
        var left = MathUtil.round(channelTitleRect[0] / xRef * width)
        var top = MathUtil.round(channelTitleRect[1] / xRef * height)
        var right = MathUtil.round(channelTitleRect[2] / xRef * width)
        var bottom = MathUtil.round(channelTitleRect[3] / xRef * height)

        list.add(left)
        list.add(top)
        list.add(right)
        list.add(bottom)
        return list
    }

    /**
     * Uses measuredWidth and measuredHeight rather than the width and height fields, and truncates
     * with toInt: 500 of 1000 pixels gives 4095.5, reported as 4095. Returns an empty list unless
     * given four values.
     */
    private fun toChannelRect(rectList: List<Float>): List<Int> {
        val list = mutableListOf<Int>()
        if (rectList.size != 4) return list

        val xRef = 8191f
        var left = rectList[0] / measuredWidth * xRef
        var top = rectList[1] / measuredHeight * xRef
        var right = rectList[2] / measuredWidth * xRef
        var bottom = rectList[3] / measuredHeight * xRef

        list.add(left.toInt())
        list.add(top.toInt())
        list.add(right.toInt())
        list.add(bottom.toInt())
        return list
    }

    /**
     * 移除引导
     */
    fun hideGuide() {
        // The reference is cleared too, so the next showGuide builds a new guide.
        guideView?.let {
            if (indexOfChild(guideView) != -1) {
                removeView(guideView)
            }
        }
        guideView = null
    }

    /**
     * 移除 OsdName 区域
     */
    fun removeOsdNameArea() {
        // Clearing the field makes the next setOsdName build a new area from its rect.
        osdNameArea?.let {
            removeView(it)
        }
        osdNameArea = null
    }

    /**
     * 移除 OsdTime 区域
     */
    fun removeOsdTimeArea() {
        osdTimeArea?.let {
            removeView(it)
        }
        osdTimeArea = null
    }

    /**
     * 移除四边线
     */
    fun removeLines() {
        // 移除下
        removeBottomLine()
        // 移除上
        removeTopLine()
        // 移除左
        removeLeftLine()
        // 移除右
        removeRightLine()
    }

    /**
     * 移除上
     */
    fun removeTopLine() {
        // Keeps the topLine reference; addTopLine replaces it with a new view.
        topLine?.let {
            if (indexOfChild(it) != -1) {
                removeView(it)
            }
        }
    }

    /**
     * 移除左
     */
    fun removeLeftLine() {
        leftLine?.let {
            if (indexOfChild(it) != -1) {
                removeView(it)
            }
        }
    }

    fun removeAreas() {
        removeOsdNameArea()
        removeOsdTimeArea()
    }

    /**
     * 移除右
     */
    fun removeRightLine() {
        rightLine?.let {
            if (indexOfChild(it) != -1) {
                removeView(it)
            }
        }
    }

    /**
     * 移除下
     */
    fun removeBottomLine() {
        bottomLine?.let {
            if (indexOfChild(it) != -1) {
                removeView(it)
            }
        }
    }

    fun addTopLine(top: Int) {
        val float = top / 8191f

        val y = MathUtil.round(float * height)

        topLine?.let {
            if (indexOfChild(it) != -1) {
                removeTopLine()
            }
        }
        val view = View(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1.dpToPx())
            background = ContextCompat.getDrawable(context, ColorIds.osdLine)
            this.y = y + margin
        }
        topLine = view
        addView(topLine)
    }

    /**
     * The work is posted so it runs after the current layout pass. Each area is updated only while
     * attached, and its stored rect is converted for the new size so the area keeps its relative
     * place.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        post {
            width = w
            height = h
            // 发生变化 重新定位
            osdNameArea?.let {
                // OsdNameArea 在父布局中
                if (indexOfChild(it) != -1) {
                    it.setContainerWidth(width)
                    it.setContainerHeight(height)
                    it.setRectList(toPixelRect(osdNameRect))
                }
            }

            osdTimeArea?.let {
                // OsdTimeArea 在父布局中
                if (indexOfChild(it) != -1) {
                    it.setContainerWidth(width)
                    it.setContainerHeight(height)
                    it.setRectList(toPixelRect(osdTimeRect))
                }
            }
        }
    }

    /**
     * The guide is created once and reused; clicking it removes it.
     */
    fun showGuide() {
        if (guideView == null) {
            val view = OsdGuideView(context)
            guideView = view
            view.clickWithTrigger {
                hideGuide()
            }
        }
        if (indexOfChild(guideView) == -1) {
            addView(guideView)
        }
    }

    /**
     * Works like addTopLine along x: scaled by width, full height, 1 dp wide.
     */
    fun addLeftLine(left: Int) {
        val float = left / 8191f
        val x = MathUtil.round(float * width)
        leftLine?.let {
            if (indexOfChild(it) != -1) {
                removeLeftLine()
            }
        }
        val view = View(context).apply {
            layoutParams = ViewGroup.LayoutParams(1.dpToPx(), ViewGroup.LayoutParams.MATCH_PARENT)
            background = ContextCompat.getDrawable(context, ColorIds.osdLine)
            this.x = x - margin
        }
        leftLine = view
        addView(leftLine)
    }


    /**
     * A null rect is ignored. The area is created only on the first call. Later calls store the
     * rect and update the text and container size, but the box does not move until onSizeChanged
     * or setOsdNameArea. Container size is read from measuredWidth and measuredHeight, so a call
     * made before measurement leaves it 0.
     */
    fun setOsdName(text: String, rect: List<Int>?) {
        rect ?: return
        this.osdNameRect = rect
        if (osdNameArea == null) {
            osdNameArea = OsdChooseArea(
                mContext = context,
                rect = toPixelRect(rect),
                flag = OsdChooseArea.ChooseAreaEnum.osdName,
                listener = object : OsdChooseArea.ChooseAreaListener {
                    override fun onAreaMoved(flag: OsdChooseArea.ChooseAreaEnum, rectList: List<Float>) {
                        listener?.onAreaMoved(flag, toChannelRect(rectList))
                    }

                    // The end of a drag is forwarded through onAreaMoved, the listener's only
                    // method, and then all four guide lines are removed.
                    override fun onAreaMoveEnd(flag: OsdChooseArea.ChooseAreaEnum, rectList: List<Float>) {
                        listener?.onAreaMoved(flag, toChannelRect(rectList))
                        removeLines()
                    }
                }
            )
        }
        osdNameArea?.setText(text)
        osdNameArea?.setContainerWidth(measuredWidth)
        osdNameArea?.setContainerHeight(measuredHeight)
        if (indexOfChild(osdNameArea) == -1) {
            addView(osdNameArea)
        }
    }

    fun setOsdTime(text: String, rect: List<Int>?) {
        rect ?: return
        this.osdTimeRect = rect
        if (osdTimeArea == null) {
            // Works like setOsdName but with the time background and flag.
            osdTimeArea = OsdChooseArea(
                mContext = context,
                rect = toPixelRect(rect),
                bgResId = ColorIds.osdTimeBackground,
                flag = OsdChooseArea.ChooseAreaEnum.osdTime,
                listener = object : OsdChooseArea.ChooseAreaListener {
                    override fun onAreaMoved(flag: OsdChooseArea.ChooseAreaEnum, rectList: List<Float>) {
                        listener?.onAreaMoved(flag, toChannelRect(rectList))
                    }

                    override fun onAreaMoveEnd(flag: OsdChooseArea.ChooseAreaEnum, rectList: List<Float>) {
                        listener?.onAreaMoved(flag, toChannelRect(rectList))
                        removeLines()
                    }
                }
            )
        }
        osdTimeArea?.setText(text)
        osdTimeArea?.setContainerWidth(measuredWidth)
        osdTimeArea?.setContainerHeight(measuredHeight)
        if (indexOfChild(osdTimeArea) == -1) {
            addView(osdTimeArea)
        }
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    fun setAreaMovedListener(listener: FrameAreaListener) {
        this.listener = listener
    }

    fun setOsdNameArea(rect: List<Int>?) {
        // 移动
        if (osdNameArea != null && indexOfChild(osdNameArea) != -1) {
            osdNameRect = rect
            osdNameArea?.setRectList(toPixelRect(rect))
        }
    }

    fun setOsdTimeArea(rect: List<Int>?) {
        // 移动
        if (osdTimeArea != null && indexOfChild(osdTimeArea) != -1) {
            osdTimeRect = rect
            osdTimeArea?.setRectList(toPixelRect(rect))
        }
    }

    fun addRightLine(right: Int) {
        val float = right / 8191f
        val x = MathUtil.round(float * width)
        rightLine?.let {
            if (indexOfChild(it) != -1) {
                removeRightLine()
            }
        }
        val view = View(context).apply {
            layoutParams = ViewGroup.LayoutParams(1.dpToPx(), ViewGroup.LayoutParams.MATCH_PARENT)
            background = ContextCompat.getDrawable(context, ColorIds.osdLine)
            this.x = x + margin
        }
        rightLine = view
        addView(rightLine)
    }

    fun addBottomLine(bottom: Int) {
        val float = bottom / 8191f

        val y = MathUtil.round(float * height)

        bottomLine?.let {
            if (indexOfChild(it) != -1) {
                removeBottomLine()
            }
        }
        val view = View(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1.dpToPx())
            background = ContextCompat.getDrawable(context, ColorIds.osdLine)
            this.y = y - margin
        }
        bottomLine = view
        addView(bottomLine)
    }

    /**
     * Receives rects already converted to the 0..8191 scale by toChannelRect.
     */
    interface FrameAreaListener {
        /**
         * 区域移动
         * @param flag      移动的哪块区域
         * @param rectList  当前区域坐标[x1, y1, x2, y2]
         * 坐标相对于 8192的分辨率
         */
        fun onAreaMoved(flag: OsdChooseArea.ChooseAreaEnum, rectList: List<Int>)
    }
}
