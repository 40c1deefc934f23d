/*
 * A draggable, padded box with a single-line label that stands for a content rectangle [left, top,
 * right, bottom] in parent pixels. updateLayout sizes the box to the content plus padding and
 * shifts it up and left by the padding. Drags move it by raw deltas, clamped to the container size
 * the parent sets, and on release it snaps to any edge within touchSlop. The content rectangle is
 * rebuilt from the position and sent to the listener both during and after each drag.
 */
package com.ralrevel.device_set.ui.widget.osd

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.ralrevel.device_set.util.dpToPx
import resources4.ColorIds

/**
 * 选择区域
 */
@SuppressLint("ViewConstructor")
class OsdChooseArea : FrameLayout {

    /**
     * Applied on all four sides, so the box is contentWidth + 2 * padding wide and sits this far
     * left of and above its content; getRectList adds it back.
     */
    private val padding = 8.dpToPx()
    private var lastRawX = 0f
    private var lastRawY = 0f
    /**
     * Used only on ACTION_UP as the snap distance to container edges, not to tell taps from drags.
     */
    private val touchSlop = 10.dpToPx()
    private var contentWidth = 0
    private var contentHeight = 0
    /**
     * These are the far bounds for clamping and snapping, and they stay 0 until the parent calls
     * the setters.
     */
    private var containerWidth = 0
    private var containerHeight = 0

    @ColorRes
    val bgResId: Int

    val mContext: Context
    val flag: ChooseAreaEnum

    /**
     * Content rectangle [left, top, right, bottom] in parent pixels; only a four-element list
     * changes the layout.
     */
    var rect: List<Float>? = null
    val listener: ChooseAreaListener?
    private lateinit var mTextView: AppCompatTextView

    constructor(
        mContext: Context,
        rect: List<Float>? = null,
        @ColorRes bgResId: Int = ColorIds.osdNameBackground,
        flag: ChooseAreaEnum = ChooseAreaEnum.osdName,
        listener: ChooseAreaListener? = null
    ) : super(mContext) {
        this.mContext = mContext
        this.rect = rect
        this.flag = flag
        this.listener = listener
        this.bgResId = bgResId
        init()
    }

    fun setContainerWidth(width: Int) {
        containerWidth = width
    }

    fun setContainerHeight(height: Int) {
        containerHeight = height
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun init() {
        setBackgroundColor(getBackgroundResId())
        setPadding(padding, padding, padding, padding)
        mTextView = AppCompatTextView(mContext).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(ContextCompat.getColor(mContext, ColorIds.osdText))
            gravity = Gravity.CENTER_HORIZONTAL
        }
        addView(mTextView)
        setupStyle()
        updateLayout()
    }

    private fun setupStyle() {
        val autoSizeTextType = TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
        TextViewCompat.setAutoSizeTextTypeWithDefaults(mTextView, autoSizeTextType)
        // Uniform auto-size from 1 to 24 sp in 1 sp steps, so the label is fitted to the content
        // box.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            mTextView,
            1,
            24,
            1,
            TypedValue.COMPLEX_UNIT_SP
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Raises this box above sibling areas while it is dragged; raw coordinates are
                // kept because they do not shift as the view moves.
                bringToFront()
                lastRawX = event.rawX
                lastRawY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // Delta from the previous event: raw x going from 200 to 210 moves the box 10
                // pixels right.
                val dX = event.rawX - lastRawX
                val dY = event.rawY - lastRawY
                lastRawX = event.rawX
                lastRawY = event.rawY

                var xPointer = x + dX
                var yPointer = y + dY

                // 限制左右
                if (x + dX < 0) {
                    xPointer = 0f
                }
                // The right and bottom checks run after the left and top ones, so the far edge
                // wins when the box is larger than the container. Example: container 300, content
                // 100, padding 16 px gives a largest x of 168.
                if (x + dX + contentWidth + padding * 2 > containerWidth) {
                    xPointer = containerWidth - contentWidth - padding * 2f
                }

                // 限制上下
                if (y + dY < 0) {
                    yPointer = 0f
                }
                if (y + dY + contentHeight + padding * 2 > containerHeight) {
                    yPointer = containerHeight - contentHeight - padding * 2f
                }

                x = xPointer
                y = yPointer

                listener?.onAreaMoved(flag, getRectList())
            }
            MotionEvent.ACTION_UP -> {
                // Snaps each edge that ended within touchSlop of the container; with touchSlop 20
                // px, an x of 12 becomes 0.
                if (x <= touchSlop) {
                    x = 0f
                }
                if (y <= touchSlop) {
                    y = 0f
                }
                if (containerHeight - y - contentHeight - padding * 2 <= touchSlop) {
                    y = (containerHeight - contentHeight - padding * 2).toFloat()
                }
                if (containerWidth - x - contentWidth - padding * 2 <= touchSlop) {
                    x = (containerWidth - contentWidth - padding * 2).toFloat()
                }
                listener?.onAreaMoveEnd(flag, getRectList())
            }
        }
        // Consuming every event keeps ACTION_MOVE and ACTION_UP coming to this view.
        return true
    }

    /**
     * 设置位置
     */
    private fun updateLayout() {
        rect?.let {
            // A list of another size leaves size and position as they were, though the text view
            // is still resized below. Example: [100, 50, 300, 90] gives content 200 x 40 and x =
            // 100 - padding.
            if (it.size == 4) {
                val width = it[2] - it[0]
                val height = it[3] - it[1]
                contentWidth = width.toInt()
                contentHeight = height.toInt()
                val lp = LayoutParams(
                    contentWidth + padding * 2, contentHeight + padding * 2
                )
                layoutParams = lp
                x = it[0] - padding
                y = it[1] - padding
            }
        }
        mTextView.layoutParams = LayoutParams(contentWidth, contentHeight)
        invalidate()
    }

    @ColorInt
    private fun getBackgroundResId(): Int {
        return ContextCompat.getColor(mContext, this.bgResId)
    }

    /**
     * Empty when rect is null; width and height are taken from rect as floats, not from the
     * truncated contentWidth.
     */
    private fun getRectList(): List<Float> {
        val list = mutableListOf<Float>()
        rect?.let {
            val left = x + padding
            val top = y + padding
            val right = left + it[2] - it[0]
            val bottom = top + it[3] - it[1]

            list.add(left)
            list.add(top)
            list.add(right)
            list.add(bottom)
        }
        return list
    }

    fun setText(str: String) {
        mTextView.text = str
    }

    interface ChooseAreaListener {
        fun onAreaMoved(flag: ChooseAreaEnum, rectList: List<Float>)
        /**
         * onAreaMoved fires on every move after clamping, onAreaMoveEnd once on release after
         * snapping.
         */
        fun onAreaMoveEnd(flag: ChooseAreaEnum, rectList: List<Float>)
    }

    fun setRectList(rect: List<Float>?) {
        // Null is ignored and the previous rect and layout stay.
        if (rect == null) return

        this.rect = rect
        // 更新背景布局
        updateLayout()
    }

    enum class ChooseAreaEnum {
        osdName,
        osdTime
    }
}
