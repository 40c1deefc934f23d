/*
 * Draws a rounded indicator bar under custom TextView tabs of a Material TabLayout, and changes
 * tab text color, size and boldness as a ViewPager2 pages between tabs. The page-change callback
 * passes scroll state and page offsets in. onPageScrolledOffset blends the indicator bounds and
 * text styles of the two tabs around the offset and caches them. dispatchDraw then paints the bar
 * from that cache, from an eased tab-to-tab animation, or at currentTabIndex when neither is
 * active. Indicator geometry comes from each tab's text measurements, so only tabs whose
 * customView is a TextView are measured or styled.
 */
package com.jaltenia.sdk.widget.tab

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import kotlin.math.abs
import kotlin.math.pow

class HuaTabLayout : TabLayout {
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)
    var onTabSelected: ((Int) -> Unit)? = null

    /**
     * Offset of the last handled scroll event; together with lastTabIndex it drops repeated
     * events.
     */
    private var lastOffset = 0f

    // 指示器配置
    var indicatorColor: Int = 0
        set(value) {
            field = value
            // Keeps the paint in step, since the paint is created once from the initial value.
            indicatorPaint.color = value
            invalidate()
        }

    private var indicatorHeight: Float = 0f

    var indicatorRadius: Float = 0f
        set(value) {
            // Takes dp but stores px, as indicatorWidth, indicatorMarginTop and
            // tabSelectedTextSize also do, so reading it back gives px: assigning 4 at density 3
            // stores 12, and assigning that read value again would store 36.
            field = dpToPx(value)
            invalidate()
        }

    var indicatorMarginTop: Float = 0f
        set(value) {
            field = dpToPx(value)
            // 更新所有 Tab 的 padding
            for (i in 0 until tabCount) {
                getTabTextView(i)?.let { tv ->
                    val newPadding = (tabBaseHeight + indicatorHeight + field).toInt()
                    tv.setPadding(
                        tv.paddingLeft,
                        tv.paddingTop,
                        tv.paddingRight,
                        newPadding
                    )
                }
            }
            invalidate()
        }

    var indicatorWidth: Float = 0f
        set(value) {
            // Any value above 0 overrides indicatorWidthRatio in getTabIndicatorBounds.
            field = dpToPx(value)
            invalidate()
        }

    // 指示器宽度 = 文字宽度 * ratio，范围 0~1
    var indicatorWidthRatio: Float = 0f
        set(value) {
            // Out-of-range ratios are clamped, e.g. 1.5 becomes 1 and -0.2 becomes 0.
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    private var indicatorPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = indicatorColor }
    private var viewPagerScrolling = false
    private var settling = false

    // 文字样式配置
    private var normalTextSize: Float = 0f
    private var unselectedColor: Int = 0
    private var selectedColor: Int = 0
    private var tabBaseHeight: Float = 0f
    private var animDuration = 0L

    /**
     * 选中的 Tab 加粗
     * true = 加粗, false = 不加粗
     */
    var selectedTextBold: Boolean = false
        set(value) {
            field = value
            for (i in 0 until tabCount) {
                getTabTextView(i)?.let { tv ->
                    tv.paint.setFakeBoldText(value && i == currentTabIndex)
                    // Fake bold widens glyphs, so the view is re-measured as well as redrawn.
                    tv.requestLayout()
                    tv.invalidate()
                }
            }
        }

    /**
     * 选中的 Tab 文字变大
     * true = 变大, false = 不变大
     */
    var selectedTextLarger: Boolean = false
        set(value) {
            field = value
            for (i in 0 until tabCount) {
                getTabTextView(i)?.let { tv ->
                    val isSelected = value && i == currentTabIndex
                    val targetSize = if (isSelected) tabSelectedTextSize else normalTextSize
                    // Sizes are held in px; dividing by scaledDensity gives the sp value
                    // setTextSize expects, e.g. 32px at scaledDensity 2 becomes 16sp.
                    tv.setTextSize(targetSize / resources.displayMetrics.scaledDensity)
                }
            }
        }

    /**
     * 是否平分超出屏幕的部分
     * 设置为 true 时，会自动设置为 MODE_FIXED（固定模式）和 GRAVITY_FILL（填满模式），
     * 设置为 false 时为滚动模式（可水平滚动）
     */
    var tabIsAverage: Boolean = false
        set(value) {
            // Assigning the same value is a no-op, so mode and gravity are not reapplied.
            if (field == value) return
            field = value
            // Turning it off only switches to scrollable mode; tabGravity keeps its last value.
            if (value) {
                // 平分模式：设置为固定模式和填满模式
                tabMode = MODE_FIXED
                tabGravity = GRAVITY_FILL
            } else {
                // 滚动模式
                tabMode = MODE_SCROLLABLE
            }
        }

    // === 动画状态 ===
    private var animating = false
    /**
     * Linear progress from 0 to 1, advanced per frame in dispatchDraw and eased before use.
     */
    private var animProgress = 0f
    private var animStart = 0
    private var animTarget = 0

    // === 选中的 Tab 文字大小 ===
    var tabSelectedTextSize: Float = 0f
        set(value) {
            field = dpToPx(value)
            // Only the current tab is resized here, and only with enlargement on; other tabs get
            // sizes through applyTabStyle.
            if (selectedTextLarger) {
                getTabTextView(currentTabIndex)?.apply {
                    setTextSize(field / resources.displayMetrics.scaledDensity)
                }
            }
        }
    /**
     * Cached bar geometry written by onPageScrolledOffset and read only by the page-scroll branch
     * of dispatchDraw.
     */
    private var indicatorX: Float = 0f
    private var indicatorY: Float = 0f
    private var indicatorCurrentWidth: Float = 0f
    /**
     * Visible to TabLayoutPageChangeCallback, which compares it with the selected page.
     */
    internal var currentTabIndex: Int = 0
    private var scrolling = false
    private var lastTabIndex = 0

    // === Easing 函数 ===
    private fun easeInOutCubic(x: Float): Float {
        // Cubic ease-in-out: 0.25 maps to 0.0625, 0.5 to 0.5 and 0.75 to 0.9375, so the bar starts
        // and ends slowly.
        return if (x < 0.5f) {
            4 * x * x * x
        } else {
            1 - (-2 * x + 2).toDouble().pow(3.0).toFloat() / 2
        }
    }

    // === 工具：指定 Tab 的指示器绘制区域 ===
    private fun getTabIndicatorBounds(tab: TextView): Triple<Float, Float, Float> {
        // TextView 在 TabLayout 中的偏移和尺寸
        // 往上遍历父级到 TabLayout，累加偏移
        var view: View = tab
        var offsetX = 0f
        var offsetY = 0f
        // Sums left and top of the TextView and each ancestor below this layout, giving its origin
        // in this layout's coordinates; the walk also stops at a parent that is not a View.
        while (view != this && view.parent is View) {
            offsetX += view.left
            offsetY += view.top
            println(
                "HuaTabLayout DEBUG: view=${view.javaClass.simpleName} left=${view.left} top=${view.top} width=${view.width} height=${view.height}"
            )
            view = view.parent as View
        }
        println("HuaTabLayout DEBUG: final offsetX=$offsetX offsetY=$offsetY tab.width=${tab.width} tab.paddingLeft=${tab.paddingLeft} tab.paddingRight=${tab.paddingRight}")

        val paint = tab.paint
        // The bar top centers the text box (bottom minus top) in the padded area, adds -top to
        // reach the baseline and bottom to reach the glyph bottom, then adds the margin. With
        // height 100, paddings 10 and 30, top -20 and bottom 5, that is 10 + 17.5 + 20 + 5 = 52.5
        // plus the margin.
        val fm = paint.fontMetrics
        // 在 padding 区域内垂直居中，绘制背景在文字下面
        val indicatorTop = offsetY + tab.paddingTop +
                (tab.height - tab.paddingTop - tab.paddingBottom - (fm.bottom - fm.top)) / 2 - fm.top + (fm.bottom) + indicatorMarginTop
        // TextView 中心
        val tvCenterX = offsetX + tab.width / 2f
        val text = tab.text.toString()
        val textWidth = paint.measureText(text)
        // A fixed width wins; otherwise the bar is a share of the measured text, so 80px text at
        // ratio 0.5 gives 40px, centered on the TextView with its left edge at center minus 20.
        val finalWidth = if (indicatorWidth > 0) indicatorWidth else textWidth * indicatorWidthRatio
        val indicatorLeft = tvCenterX - finalWidth / 2f
        println("HuaTabLayout DEBUG: text=$text textWidth=$textWidth finalWidth=$finalWidth tvCenterX=$tvCenterX indicatorLeft=$indicatorLeft indicatorTop=$indicatorTop offsetY=$offsetY tab.height=${tab.height} tab.paddingTop=${tab.paddingTop} tab.paddingBottom=${tab.paddingBottom}")
        return Triple(indicatorLeft, indicatorTop, finalWidth)
    }

    private fun getTabTextView(index: Int): TextView? {
        // Out-of-range indices and tabs without a TextView custom view give null, and callers skip
        // them.
        if (index < 0 || index >= tabCount) return null
        return getTabAt(index)?.customView as? TextView
    }

    private fun dpToPx(dp: Float): Float {
        // For example, 4dp at density 3 gives 12px.
        return dp * resources.displayMetrics.density
    }

    // 颜色线性插值
    private fun blendColor(from: Int, to: Int, progress: Float): Int {
        // Splits both ARGB colors into channels and blends each one linearly with truncation, so
        // black to white at 0.5 gives 127 per color channel while alpha stays 255.
        val fA = (from shr 24) and 0xFF
        val fR = (from shr 16) and 0xFF
        val fG = (from shr 8) and 0xFF
        val fB = from and 0xFF
        val tA = (to shr 24) and 0xFF
        val tR = (to shr 16) and 0xFF
        val tG = (to shr 8) and 0xFF
        val tB = to and 0xFF
        val rA = (fA + (tA - fA) * progress).toInt()
        val rR = (fR + (tR - fR) * progress).toInt()
        val rG = (fG + (tG - fG) * progress).toInt()
        val rB = (fB + (tB - fB) * progress).toInt()
        return (rA shl 24) or (rR shl 16) or (rG shl 8) or rB
    }

    // 重置所有 Tab 文字样式为未选中状态
    private fun unselectAllTabStyles() {
        for (i in 0 until tabCount) {
            getTabTextView(i)?.let { applyTabStyle(it, false) }
        }
    }

    // 刷新所有 Tab 文字样式（根据当前选中状态）
    private fun refreshTabStyles() {
        for (i in 0 until tabCount) {
            getTabTextView(i)?.let { applyTabStyle(it, i == currentTabIndex) }
        }
    }

    // 滚动期间 Tab 文字渐变（只更新样式，不移动指示器）
    private fun interpolateTabStyles(tvFrom: TextView, tvTo: TextView, t: Float) {
        // 如果开启了选中变大，计算 from 和 to 的动画尺寸
        if (selectedTextLarger) {
            // The outgoing tab shrinks by the same share the incoming one grows. With normal 30px,
            // selected 40px and t 0.25, the outgoing tab is 37.5px and the incoming one 32.5px.
            val fromTarget = normalTextSize + (tabSelectedTextSize - normalTextSize) * (1 - t)
            tvFrom.setTextSize(fromTarget / resources.displayMetrics.scaledDensity)
            val toTarget = normalTextSize + (tabSelectedTextSize - normalTextSize) * t
            tvTo.setTextSize(toTarget / resources.displayMetrics.scaledDensity)
        }
        tvFrom.setTextColor(blendColor(selectedColor, unselectedColor, t))
        tvTo.setTextColor(blendColor(unselectedColor, selectedColor, t))
        // 加粗：from 在 t < 0.5 时加粗，to 在 t >= 0.5 时加粗
        tvFrom.paint.setFakeBoldText(selectedTextBold && t < 0.5f)
        // With bold on, exactly one tab of the pair is bold at any t, swapping at the midpoint.
        tvTo.paint.setFakeBoldText(selectedTextBold && t >= 0.5f)
    }

    // 根据选中状态设置 TabTextView 的文本大小、颜色、加粗
    private fun applyTabStyle(tv: TextView, isSelected: Boolean) {
        // Snaps a tab to its resting style, unlike the blended values of interpolateTabStyles.
        tv.setTextColor(if (isSelected) selectedColor else unselectedColor)
        tv.setTextSize(
            (if (isSelected && selectedTextLarger) tabSelectedTextSize else normalTextSize) / resources.displayMetrics.scaledDensity
        )
        tv.paint.setFakeBoldText(isSelected && selectedTextBold)
    }

    // === ViewPager2 页面切换 ===
    fun onScrollStateChanged(state: Int) {
        // DRAGGING and SETTLING only raise flags. IDLE clears all scroll state and snaps every tab
        // to the style for currentTabIndex, discarding blended values left by the last scroll
        // frame.
        when (state) {
            ViewPager2.SCROLL_STATE_DRAGGING -> {
                viewPagerScrolling = true
            }

            ViewPager2.SCROLL_STATE_SETTLING -> {
                settling = true
            }

            ViewPager2.SCROLL_STATE_IDLE -> {
                viewPagerScrolling = false
                scrolling = false
                settling = false
                // -1 matches no real position, so the first event of the next scroll is never
                // dropped as a duplicate.
                lastTabIndex = -1
                lastOffset = 0f
                refreshTabStyles()
            }
        }
    }

    fun onPageScrolledOffset(position: Int, offset: Float) {
        // A single tab has nowhere to move, and out-of-range positions cannot be looked up.
        if (tabCount <= 1) return
        if (position < 0 || position >= tabCount) return
        // Scroll events are ignored while a tab-to-tab animation runs outside a page scroll.
        if (animating && !viewPagerScrolling) return

        // Set here too, so scroll events that arrive without DRAGGING still draw from the cached
        // bounds.
        viewPagerScrolling = true

        var pos = position
        var off = offset
        // An offset past the last page is pinned to that page at offset 0.
        if (position == tabCount - 1 && offset > 0) {
            pos = tabCount - 1
            off = 0f
        } else if (position < 0) {
            pos = 0
            off = 0f
        }
        // The event is dropped when the position matches and the offset moved less than 0.001.
        if (abs(off - lastOffset) < 0.001f && pos == lastTabIndex) return
        lastTabIndex = pos
        lastOffset = off
        // The nearer tab becomes current: position 2 at offset 0.6 selects 3, while at 0.5 it
        // stays 2.
        currentTabIndex = if (off > 0.5f && pos + 1 < tabCount) pos + 1 else pos
        scrolling = true

        val tvFrom = getTabTextView(pos)
        val tvTo = if (pos + 1 < tabCount) getTabTextView(pos + 1) else null
        if (tvFrom == null) return

        // Between two tabs, position, width and styles all blend by the raw offset, e.g. fromX 100
        // and toX 300 at 0.25 give 150.
        if (tvTo != null && off > 0f) {
            val (fromX, fromY, fromWidth) = getTabIndicatorBounds(tvFrom)
            val (toX, toY, toWidth) = getTabIndicatorBounds(tvTo)
            indicatorX = fromX + (toX - fromX) * off
            indicatorY = fromY + (toY - fromY) * off
            indicatorCurrentWidth = fromWidth + (toWidth - fromWidth) * off
            interpolateTabStyles(tvFrom, tvTo, off)
        } else {
            // At offset 0, or when there is no next tab, the bar sits on this tab and only it is
            // styled as selected.
            val (fromX, fromY, fromWidth) = getTabIndicatorBounds(tvFrom)
            indicatorX = fromX
            indicatorY = fromY
            indicatorCurrentWidth = fromWidth
            unselectAllTabStyles()
            applyTabStyle(tvFrom, true)
        }
        invalidate()

    }

    // === 绘制 ===
    override fun dispatchDraw(canvas: Canvas) {
        // Children draw first, so the bar is painted over the tabs.
        super.dispatchDraw(canvas)
        if (tabCount == 0) return
        println("HuaTabLayout DRAW: id=$id scrollX=$scrollX isScrolling=$scrolling isAnimating=$animating isVPScrolling=$viewPagerScrolling currentTabIndex=$currentTabIndex animStart=$animStart animTarget=$animTarget")

        if (scrolling && viewPagerScrolling) {
            val verticalOffset = indicatorHeight
            val rect = RectF(
                indicatorX,
                indicatorY,
                indicatorX + indicatorCurrentWidth,
                indicatorY + verticalOffset
            )
            canvas.drawRoundRect(rect, indicatorRadius, indicatorRadius, indicatorPaint)
        } else if (animating && !viewPagerScrolling) {
            val tvFrom = getTabTextView(animStart)
            val tvTo = getTabTextView(animTarget)
            // If either tab is missing, nothing is drawn and no next frame is requested.
            if (tvFrom == null || tvTo == null) return

            // Bounds are re-read every frame, so the bar follows tabs that move during the
            // animation.
            val (fromX, fromY, fromWidth) = getTabIndicatorBounds(tvFrom)
            val (toX, toY, toWidth) = getTabIndicatorBounds(tvTo)

            val frameDelta = 16f
            // Each frame adds a fixed 16ms share of animDuration, so 300ms takes 19 frames. The
            // last step exceeds 1 and is clamped to 1 instead of being eased.
            animProgress += frameDelta / animDuration
            val progress = if (animProgress > 1f) 1f else easeInOutCubic(animProgress)

            val curX = fromX + (toX - fromX) * progress
            val curY = fromY + (toY - fromY) * progress
            val curWidth = fromWidth + (toWidth - fromWidth) * progress

            val verticalOffset = indicatorHeight
            val rect = RectF(curX, curY, curX + curWidth, curY + verticalOffset)
            canvas.drawRoundRect(rect, indicatorRadius, indicatorRadius, indicatorPaint)

            // Once finished, the target becomes current and redraws stop; until then the next
            // frame is scheduled.
            if (animProgress >= 1f) {
                animating = false
                currentTabIndex = animTarget
                animStart = currentTabIndex
            } else {
                postInvalidateOnAnimation()
            }
        } else {
            // 静态：指示器停留在当前选中 Tab 位置
            val tv = getTabTextView(currentTabIndex)
            // Otherwise the bar rests on currentTabIndex, and a tab without a TextView gets no
            // bar.
            if (tv != null) {
                val (x, y, indW) = getTabIndicatorBounds(tv)
                val verticalOffset = indicatorHeight
                val rect = RectF(x, y, x + indW, y + verticalOffset)
                canvas.drawRoundRect(rect, indicatorRadius, indicatorRadius, indicatorPaint)
            }
        }
    }
}
