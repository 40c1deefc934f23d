/*
 * Draws a small badge (a dot, a number, free text or an icon) and positions itself over a sibling
 * view inside a FrameLayout parent. Settings come from built-in defaults, then XML attributes in
 * init, then the public setters. Each setter updates badgeType or badgeText, recomputes
 * visibility, and requests a new layout and a redraw. About 100 ms after construction,
 * findAnchorView picks the anchor sibling. From then on, every onLayout runs layoutAroundAnchor,
 * which turns the chosen corner and offsets into left/top margins that centre the badge on that
 * corner.
 */
package com.jaltenia.sdk.widget.badge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import bg.ColorIds
import bg.StyleableIds

/**
 * Extends View directly and has no children; the view it decorates is a sibling in the same
 * parent, not a child.
 */
class HuaBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The integer badgeType attribute maps 1, 2 and 3 to NUMBER, TEXT and ICON; 0 or any other
     * value gives DOT.
     */
    enum class BadgeType {
        DOT,        // 圆点
        NUMBER,     // 数字
        TEXT,       // 文字
        ICON        // 图标
    }

    /**
     * The badgePosition attribute maps 0, 2 and 3 to TOP_LEFT, BOTTOM_LEFT and BOTTOM_RIGHT; 1,
     * any other value, or a missing attribute gives TOP_RIGHT.
     */
    enum class Position {
        TOP_LEFT,    // 左上
        TOP_RIGHT,   // 右上（默认）
        BOTTOM_LEFT, // 左下
        BOTTOM_RIGHT // 右下
    }

    /**
     * Stays null until findAnchorView finds a sibling; while null, onLayout skips repositioning.
     */
    private var anchorView: View? = null
    private var badgeType: BadgeType = BadgeType.DOT
    private var position: Position = Position.TOP_RIGHT
    /**
     * For NUMBER badges this holds the already clamped display string, such as "99+"; an empty
     * value hides NUMBER and TEXT badges.
     */
    private var badgeText: String = ""
    private var textSize: Float = 0f
    private var textColor: Int = 0
    private var backgroundColor: Int = 0
    /**
     * Sets the view height for every type and the minimum width; a DOT badge is a square of this
     * size.
     */
    private var badgeHeight: Float = 0f
    private var cornerRadius: Float = 0f
    private var borderWidth: Float = 0f
    private var borderColor: Int = 0
    private var offsetX: Float = 0f
    private var offsetY: Float = 0f
    /**
     * Numbers above this are shown as "<max>+". With 99, the value 99 shows "99" and 100 shows
     * "99+".
     */
    private var maxNumber: Int = 0

    // 图标相关属性
    private var icon: Drawable? = null
    private var iconSize: Float = 0f
    private var iconPadding: Float = 0f // 图标与边缘的内边距

    /**
     * Shared by the background fill and the border ring; onDraw sets its style and colour before
     * each use.
     */
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = RectF()
    /**
     * Reused by onMeasure and onDraw to hold text measurements without allocating a Rect on each
     * call.
     */
    private var textBounds = Rect()

    private var debugMode = false // 调试模式

    // 调试模式开关
    fun setDebugMode(enabled: Boolean) {
        debugMode = enabled
        invalidate()
    }

    /**
     * The public size setters take dp and pass it through here; at density 2,
     * setBadgeIconSize(12f) stores 24px.
     */
    private fun dpToPx(dp: Float): Float {
        return dp * resources.displayMetrics.density
    }

    init {
        // 默认值
        badgeType = BadgeType.DOT
        position = Position.TOP_RIGHT
        badgeText = ""
        // Defaults are stored in pixels for the current density; the attribute block below
        // overrides them only when attrs is non-null.
        textSize = dpToPx(10f)
        textColor = ContextCompat.getColor(context, ColorIds.badge_text)
        backgroundColor = ContextCompat.getColor(context, ColorIds.badge_background)
        badgeHeight = dpToPx(16f)
        cornerRadius = dpToPx(8f)
        borderWidth = dpToPx(0f)
        borderColor = ContextCompat.getColor(context, ColorIds.badge_text)
        offsetX = dpToPx(0f)
        offsetY = dpToPx(0f)
        maxNumber = 99
        iconSize = dpToPx(12f)
        iconPadding = dpToPx(2f)

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, StyleableIds.HuaBadgeView)

            badgeType = when (typedArray.getInt(StyleableIds.HuaBadgeView_badgeType, 0)) {
                1 -> BadgeType.NUMBER
                2 -> BadgeType.TEXT
                3 -> BadgeType.ICON
                else -> BadgeType.DOT
            }

            position = when (typedArray.getInt(StyleableIds.HuaBadgeView_badgePosition, 1)) {
                0 -> Position.TOP_LEFT
                2 -> Position.BOTTOM_LEFT
                3 -> Position.BOTTOM_RIGHT
                else -> Position.TOP_RIGHT
            }

            badgeText = typedArray.getString(StyleableIds.HuaBadgeView_badgeText) ?: ""
            textSize = typedArray.getDimension(StyleableIds.HuaBadgeView_badgeTextSize, textSize)
            badgeHeight = typedArray.getDimension(StyleableIds.HuaBadgeView_badgeSize, badgeHeight)
            // Read after badgeHeight so that, when no radius attribute is given, the radius is
            // half the final height, giving a pill shape; without attrs it stays at 8dp.
            cornerRadius = typedArray.getDimension(StyleableIds.HuaBadgeView_badgeRadius, badgeHeight / 2)
            textColor = typedArray.getColor(StyleableIds.HuaBadgeView_badgeTextColor, textColor)
            backgroundColor = typedArray.getColor(StyleableIds.HuaBadgeView_badgeBackgroundColor, backgroundColor)
            borderWidth = typedArray.getDimension(StyleableIds.HuaBadgeView_badgeStrokeWidth, borderWidth)
            borderColor = typedArray.getColor(StyleableIds.HuaBadgeView_badgeStrokeColor, borderColor)
            offsetX = typedArray.getDimension(StyleableIds.HuaBadgeView_badgeHorizontalOffset, offsetX)
            offsetY = typedArray.getDimension(StyleableIds.HuaBadgeView_badgeVerticalOffset, offsetY)
            maxNumber = typedArray.getInt(StyleableIds.HuaBadgeView_badgeMaxNumber, maxNumber)

            icon = typedArray.getDrawable(StyleableIds.HuaBadgeView_badgeIcon)
            iconSize = typedArray.getDimension(StyleableIds.HuaBadgeView_badgeIconSize, iconSize)
            iconPadding = typedArray.getDimension(StyleableIds.HuaBadgeView_badgeIconPadding, iconPadding)

            // Must come after the last read from typedArray; the array cannot be used once
            // recycled.
            typedArray.recycle()
        }

        // Together these give a Z of 60dp, so the parent draws the badge after siblings with a
        // lower Z, keeping it above the anchor whatever the child order.
        setElevation(dpToPx(50f))
        setTranslationZ(dpToPx(10f))

        initPaints()
        // Clamps XML text the same way setBadgeText does: "150" with max 99 becomes "99+", while
        // "abc" or a value too large for Int throws and leaves empty text, which hides the badge.
        if (badgeType == BadgeType.NUMBER && badgeText.isNotEmpty()) {
            try {
                val number = badgeText.toInt()
                badgeText = if (number > maxNumber) "$maxNumber+" else number.toString()
            } catch (e: Exception) {
                badgeText = ""
            }
        }
        // Runs after the text is normalised, so an invalid number hides the badge from the start.
        updateVisibility()
        updateIconBounds()


        // Parent is still null during construction, so the anchor lookup is deferred.
        postDelayed({
            findAnchorView()
        }, 100)
    }


    private fun findAnchorView() {
        // Positioning writes FrameLayout margins, so with any other parent type the badge is never
        // anchored.
        val parent = parent as? FrameLayout ?: return

        // 锚点为父容器中第一个非角标的子视图
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child !is HuaBadgeView) {
                anchorView = child
                break
            }
        }
        layoutAroundAnchor()
    }


    /**
     * Runs only from init. onDraw later resets fillPaint's style, colour and stroke width itself,
     * while textPaint keeps the values set here.
     */
    private fun initPaints() {
        // 背景画笔
        fillPaint.apply {
            style = Paint.Style.FILL
            color = backgroundColor
            strokeWidth = borderWidth
            isAntiAlias = true
        }

        // 文字画笔
        textPaint.apply {
            color = textColor
            textSize = this@HuaBadgeView.textSize
            // Centre alignment lets onDraw pass w/2 as the x coordinate to centre the text.
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
        }
    }

    /**
     * Sets the badge's margins so its centre sits on the chosen corner of the anchor, pushed
     * outward by the offsets and kept at least half inside the parent.
     */
    private fun layoutAroundAnchor() {
        val parent = parent as? FrameLayout ?: return
        val anchor = anchorView ?: return
        val lp = layoutParams as? FrameLayout.LayoutParams ?: return

        // 防止在布局过程中访问不完整的视图
        if (width == 0 || height == 0) return

        val badgeHalfWidth = width.toFloat() / 2
        val badgeHalfHeight = height.toFloat() / 2

        // The anchor's left and top are relative to the shared parent, the same space the badge's
        // margins use.
        val anchorLeft = anchor.left.toFloat()
        val anchorTop = anchor.top.toFloat()
        val anchorRight = anchorLeft + anchor.width
        val anchorBottom = anchorTop + anchor.height

        // 根据position确定Badge的位置
        val targetX = when (position) {
            Position.TOP_LEFT, Position.BOTTOM_LEFT ->
                anchorLeft - badgeHalfWidth
            Position.TOP_RIGHT, Position.BOTTOM_RIGHT ->
                anchorRight - badgeHalfWidth
        }

        val targetY = when (position) {
            Position.TOP_LEFT, Position.TOP_RIGHT ->
                anchorTop - badgeHalfHeight
            Position.BOTTOM_LEFT, Position.BOTTOM_RIGHT ->
                anchorBottom - badgeHalfHeight
        }

        // 应用偏移量
        val finalX = targetX + when (position) {
            Position.TOP_LEFT, Position.BOTTOM_LEFT -> -offsetX
            Position.TOP_RIGHT, Position.BOTTOM_RIGHT -> offsetX
        }

        val finalY = targetY + when (position) {
            Position.TOP_LEFT, Position.TOP_RIGHT -> -offsetY
            Position.BOTTOM_LEFT, Position.BOTTOM_RIGHT -> offsetY
        }

        // 确保Badge始终在父容器内
        val parentW = parent.width.toFloat()
        val parentH = parent.height.toFloat()

        // Keeps the badge centre within [0, parentW]. With parentW 200 and a half-width of 8, x is
        // limited to [-8, 192].
        val constrainedX = finalX.coerceIn(
            -badgeHalfWidth,
            parentW - badgeHalfWidth
        )

        val constrainedY = finalY.coerceIn(
            -badgeHalfHeight,
            parentH - badgeHalfHeight
        )

        // toInt truncates toward zero, so 135.7 becomes 135 and -7.5 becomes -7.
        lp.leftMargin = constrainedX.toInt()
        lp.topMargin = constrainedY.toInt()
        // NO_GRAVITY makes FrameLayout measure both margins from its top-left corner.
        lp.gravity = Gravity.NO_GRAVITY

        // Reassigning the params makes the new margins take effect on the following layout pass.
        layoutParams = lp
    }


    /**
     * onDraw sets the same bounds again just before drawing, so this only keeps the drawable
     * consistent between draws.
     */
    private fun updateIconBounds() {
        icon?.let {
            it.setBounds(0, 0, iconSize.toInt(), iconSize.toInt())
        }
    }

    /**
     * DOT is always shown, NUMBER and TEXT need non-empty text, and ICON needs a drawable.
     */
    private fun updateVisibility() {
        val shouldShow = when (badgeType) {
            BadgeType.DOT -> true
            BadgeType.NUMBER, BadgeType.TEXT -> badgeText.isNotEmpty()
            BadgeType.ICON -> icon != null
        }
        visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * The badge stays gone until a setter runs updateVisibility again.
     */
    fun hide() {
        visibility = View.GONE
        invalidate()
    }

    /**
     * The size from super is overwritten. resolveSize uses the spec size under EXACTLY and caps
     * the desired size under AT_MOST.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val desiredWidth = when (badgeType) {
            // At density 1 with the defaults, 12 + 2*2 = 16, and at least the 16 height, gives a
            // width of 16.
            BadgeType.ICON -> (iconSize + 2 * iconPadding).toInt().coerceAtLeast(badgeHeight.toInt())
            BadgeType.NUMBER, BadgeType.TEXT -> {
                textPaint.getTextBounds(badgeText, 0, badgeText.length, textBounds)
                val textWidth = textBounds.width().toFloat()
                (textWidth + badgeHeight * 0.8f).toInt().coerceAtLeast(badgeHeight.toInt())
            }
            BadgeType.DOT -> badgeHeight.toInt()
        }

        val width = View.resolveSize(desiredWidth, widthMeasureSpec)
        val height = View.resolveSize(badgeHeight.toInt(), heightMeasureSpec)

        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateIconBounds()

        anchorView?.let {
            layoutAroundAnchor()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // These are the sizes onMeasure resolved, so drawing matches the computed size rather than
        // the current layout size.
        val w = measuredWidth.toFloat()
        val h = measuredHeight.toFloat()
        if (debugMode) {
            println("BadgeView绘制: width=$w, height=$h, type=$badgeType, icon=${icon != null}")
        }

        val rect = RectF(0f, 0f, w, h)
        // The radius is capped by half the shorter side. For 24x16 with cornerRadius 8 it stays 8;
        // with cornerRadius 20 it drops to 8.
        val radius = minOf(cornerRadius, minOf(w / 2, h / 2))

        if (badgeType != BadgeType.ICON) {
            fillPaint.style = Paint.Style.FILL
            fillPaint.color = backgroundColor
            canvas.drawRoundRect(rect, radius, radius, fillPaint)
        }

        // The stroke is drawn after the fill and inset by half its width, so the whole ring stays
        // inside the view and on top of the fill; ICON badges skip the fill and show the ring alone.
        if (borderWidth > 0) {
            val halfStroke = borderWidth / 2
            val strokeRect = RectF(halfStroke, halfStroke, w - halfStroke, h - halfStroke)
            // With borderWidth 2 and radius 8, the ring spans 1 to w-1 and uses radius 7, keeping
            // it concentric with the fill.
            val strokeRadius = (radius - halfStroke).coerceAtLeast(0f)
            fillPaint.style = Paint.Style.STROKE
            fillPaint.color = borderColor
            fillPaint.strokeWidth = borderWidth
            canvas.drawRoundRect(strokeRect, strokeRadius, strokeRadius, fillPaint)
        }

        when (badgeType) {
            BadgeType.ICON -> {
                icon?.let { drawable ->
                    val centerX = w / 2
                    val centerY = h / 2
                    val iconLeft = centerX - iconSize / 2
                    val iconTop = centerY - iconSize / 2

                    // Translating lets the drawable keep bounds at the origin while it is drawn
                    // centred; restore undoes the shift before the debug frame is drawn.
                    canvas.save()
                    canvas.translate(iconLeft, iconTop)
                    drawable.setBounds(0, 0, iconSize.toInt(), iconSize.toInt())
                    drawable.draw(canvas)
                    canvas.restore()

                    if (debugMode) {
                        val debugPaint = Paint()
                        debugPaint.color = Color.RED
                        debugPaint.style = Paint.Style.STROKE
                        debugPaint.strokeWidth = 1f
                        canvas.drawRect(iconLeft, iconTop, iconLeft + iconSize, iconTop + iconSize, debugPaint)
                    }
                } ?: run {
                    if (debugMode) {
                        val debugPaint = Paint()
                        debugPaint.color = Color.RED
                        debugPaint.style = Paint.Style.FILL
                        canvas.drawCircle(w / 2, h / 2, iconSize / 4, debugPaint)
                    }
                }
            }

            BadgeType.NUMBER, BadgeType.TEXT -> {
                if (badgeText.isNotEmpty()) {
                    textPaint.getTextBounds(badgeText, 0, badgeText.length, textBounds)
                    // Places the baseline so the text's ascent-to-descent box is vertically
                    // centred. With h 16, ascent -9 and descent 3, textY = 8 + 6 - 3 = 11.
                    val textY = h / 2 + (textPaint.descent() - textPaint.ascent()) / 2 - textPaint.descent()
                    canvas.drawText(badgeText, w / 2, textY, textPaint)
                }
            }

            BadgeType.DOT -> {
            }
        }

        if (debugMode) {
            val debugPaint = Paint()
            debugPaint.color = Color.GREEN
            debugPaint.style = Paint.Style.STROKE
            debugPaint.strokeWidth = 2f
            canvas.drawRect(0f, 0f, w, h, debugPaint)
        }
    }

    // ========= 公共方法 =========

    fun setBadgeIcon(resId: Int) {
        // If the resource yields no drawable, nothing changes.
        val drawable = ContextCompat.getDrawable(context, resId)
        if (drawable != null) {
            setBadgeIcon(drawable)
        }
    }
    fun setBadgeIcon(drawable: Drawable) {
        // Setting an icon always switches the type to ICON, even from NUMBER or TEXT.
        badgeType = BadgeType.ICON
        icon = drawable
        updateIconBounds()
        updateVisibility()
        requestLayout()
        invalidate()

        if (debugMode) {
            println("设置图标: ${drawable.intrinsicWidth}x${drawable.intrinsicHeight}")
        }
    }

    fun setBadgeIconSize(size: Float) {
        // Takes dp; the value is converted to pixels and then applied to both the measured width
        // and the drawn icon.
        iconSize = dpToPx(size)
        updateIconBounds()
        requestLayout()
        invalidate()
    }

    fun setBadgeIconPadding(padding: Float) {
        iconPadding = dpToPx(padding)
        requestLayout()
        invalidate()
    }

    fun setBadgeNumber(number: Int) {
        badgeType = BadgeType.NUMBER
        // Only the upper bound is checked, so 0 and negative numbers are shown as written, for
        // example "0" or "-3", rather than hiding the badge.
        badgeText = if (number > maxNumber) "$maxNumber+" else number.toString()
        updateVisibility()
        requestLayout()
        invalidate()
    }

    /**
     * Does not change the type. Under NUMBER, non-numeric text becomes empty and hides the badge;
     * under DOT or ICON the text is stored but not drawn.
     */
    fun setBadgeText(text: String) {
        badgeText = text
        if (badgeType == BadgeType.NUMBER) {
            try {
                val number = text.toInt()
                badgeText = if (number > maxNumber) "$maxNumber+" else number.toString()
            } catch (e: Exception) {
                badgeText = ""
            }
        }
        updateVisibility()
        requestLayout()
        invalidate()
    }

    fun setBadgeType(type: BadgeType) {
        // Keeps the current badgeText as it is. Switching to NUMBER does not re-parse or clamp it,
        // and switching to ICON without a drawable hides the badge.
        badgeType = type
        updateVisibility()
        requestLayout()
        invalidate()
    }
}
