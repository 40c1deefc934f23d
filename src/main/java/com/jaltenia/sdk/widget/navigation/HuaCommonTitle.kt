/*
 * A title bar widget that fills a left view, a centered title and subtitle, two right views, an
 * action text and a badge from XML attributes or setters. It keeps the centered title from running
 * under the side content. Each content setter makes its view visible and posts
 * updateTitleMaxWidth, and a one-shot global layout listener runs the same calculation once the
 * bar first has a size. Taps on the left, right, second-right and center views go to one shared
 * OnTitleClickListener. The left view falls back to pressing back when no listener is set.
 */
package com.jaltenia.sdk.widget.navigation

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.jaltenia.sdk.base.WidgetBase
import com.jaltenia.sdk.widget.badge.HuaBadgeView
import res.ColorIds
import res.DimenIds
import res.LayoutIds
import res.StyleableIds
import res.ToastIconIds
import res.ViewIds
import ui.util.findActivity
import ui.util.getHorizontalMargins
import ui.util.getScreenWidth
import ui.util.measureTextWidth
import ui.util.pxToSp

class HuaCommonTitle @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WidgetBase(context, attrs, defStyleAttr) {

    override fun getLayout(): Int =
        LayoutIds.huaCommonTitle
    /**
     * The types are non-null, so an id missing from the inflated layout throws as soon as the
     * property is initialized.
     */
    val leftTitle: AppCompatTextView = findViewById(ViewIds.actv_title_left)
    val centerTitle: AppCompatTextView = findViewById(ViewIds.actv_title_center)
    val centerSubTitle: AppCompatTextView = findViewById(ViewIds.actv_sub_title_center)
    val rightTitle: AppCompatTextView = findViewById(ViewIds.actv_title_right)
    val right2Title: AppCompatTextView = findViewById(ViewIds.actv_title_right2)
    val actionTitle: AppCompatTextView = findViewById(ViewIds.actv_action)
    val rightRedDot: HuaBadgeView = findViewById(ViewIds.hbv_red_dot)

    /**
     * Only one listener is held; each setOnTitleClickListener call replaces the previous one, and
     * while it is null only the left view reacts to taps.
     */
    private var onTitleClickListener: OnTitleClickListener? = null

    init {
        // Reads only from attrs with no default style; the array must stay open until the last
        // read and is recycled below.
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.HuaCommonTitle, 0, 0)
        if (typedArray.hasValue(StyleableIds.CenterTitle)) {
            centerTitle.text = typedArray.getString(StyleableIds.CenterTitle)
        } else {
            centerTitle.visibility = View.GONE
        }
        if (typedArray.hasValue(StyleableIds.CenterSubTitle)) {
            centerSubTitle.text = typedArray.getString(StyleableIds.CenterSubTitle)
        } else {
            centerSubTitle.visibility = View.GONE
        }
        if (typedArray.hasValue(StyleableIds.ActionTitle)) {
            actionTitle.text = typedArray.getString(StyleableIds.ActionTitle)
        } else {
            actionTitle.visibility = View.GONE
        }
        if (typedArray.hasValue(StyleableIds.LeftTitle)) {
            // The default icon is used only when the attribute is present but is not a resource
            // reference.
            setTitleLeft(
                typedArray.getResourceId(StyleableIds.LeftTitle, ToastIconIds.DefaultLeftIcon)
            )
        } else {
            leftTitle.visibility = View.GONE
        }
        if (typedArray.hasValue(StyleableIds.RightTitle)) {
            setTitleRight(typedArray.getResourceId(StyleableIds.RightTitle, -1))
        } else {
            rightTitle.visibility = View.GONE
        }
        if (typedArray.hasValue(StyleableIds.Right2Title)) {
            setTitleRight2(typedArray.getResourceId(StyleableIds.Right2Title, -1))
        } else {
            right2Title.visibility = View.GONE
        }
        // Always applied, taking the XML color when given and the TitleBackground color resource
        // otherwise.
        setBackgroundColor(
            typedArray.getColor(
                StyleableIds.BackgroundColor, ContextCompat.getColor(context, ColorIds.TitleBackground)
            )
        )
        if (typedArray.hasValue(StyleableIds.CenterTextColor)) {
            // The fallback id is used only when the attribute holds a raw color rather than a
            // resource reference.
            setTextColorCenter(
                typedArray.getResourceId(
                    StyleableIds.CenterTextColor, ColorIds.CenterTextColor
                )
            )
        }
        if (typedArray.hasValue(StyleableIds.SubCenterTextColor)) {
            setTextColorSubCenter(
                typedArray.getResourceId(
                    StyleableIds.SubCenterTextColor, ColorIds.SubCenterTextColor
                )
            )
        }
        leftTitle.setOnClickListener { findActivity(context)?.onBackPressed() }

        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout passes that leave the bar at zero size keep the listener registered; the
                // first sized pass removes it, so later size changes depend on postWidthUpdate.
                if (measuredWidth > 0 && measuredHeight > 0) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    updateTitleMaxWidth()
                }
            }
        })

        typedArray.recycle()

        // The badge starts hidden; setTitleRightRedPointVisible later sets its visibility
        // directly.
        rightRedDot.hide()
        // Runs after the back-press listener above, so tapping leftTitle reports index 0 when a
        // listener is set and presses back otherwise.
        setupClickListeners()
    }

    // 让居中的标题在两侧都避开最宽的侧边区域
    private fun updateTitleMaxWidth() {
        // Example: side views occupy 332px, the left view is 120px wide and TitleMargin is 48px,
        // so the reserve is 332. On a 1080px screen the max width is 1080 - 664 = 416px for both
        // title and subtitle.
        val minTextAreaWidth =
            measureOccupiedWidth().coerceAtLeast(if (leftTitle.visibility == VISIBLE) leftTitle.width else 0)
        val baseMinTextAreaWidth = minTextAreaWidth.coerceAtLeast(resources.getDimensionPixelSize(DimenIds.TitleMargin))
        // Uses the screen width, not this view's width, so the result assumes the bar spans the
        // screen.
        val titleMaxWidth = getScreenWidth(context) - baseMinTextAreaWidth * 2
        centerTitle.maxWidth = titleMaxWidth
        centerSubTitle.maxWidth = titleMaxWidth
        
        // 确保文本视图重新布局
        centerTitle.requestLayout()
        centerSubTitle.requestLayout()
    }

    /**
     * The right views count their width plus margins, while the action text counts its measured
     * text width.
     */
    private fun measureOccupiedWidth(): Int {
        // Example: right views of 96px and 100px, an 80px action text, 24px padding and an 8px gap
        // give 196 + 80 + 48 + 8 = 332px.
        val horizontalPadding = resources.getDimensionPixelSize(DimenIds.TitlePadding)
        val gap = resources.getDimensionPixelSize(DimenIds.TitleGap)
        
        // 计算右侧视图的宽度（包括左右边距）
        val titleRightWidth = listOf(right2Title, rightTitle)
            .filter { it.visibility == VISIBLE }
            .sumOf { it.width + getHorizontalMargins(it) }
            
        // 计算操作按钮的宽度
        val actionTitleWidth = if (actionTitle.visibility == VISIBLE) {
            // The text size is converted from px to sp for the measuring helper; the action view's
            // own padding and drawables are not counted.
            measureTextWidth(
                context, actionTitle.text.toString(), pxToSp(context, actionTitle.textSize)
            )
        } else 0
        
        // 标题总占用的宽度 = 右侧区域宽度 + 操作按钮宽度 + 水平内边距*2 + 间距
        return titleRightWidth + actionTitleWidth + horizontalPadding * 2 + gap
    }

    private fun postWidthUpdate() {
        // Posting defers the calculation until after pending layout, so views that were just made
        // visible report real widths.
        post {
            if (measuredWidth > 0 && measuredHeight > 0) {
                updateTitleMaxWidth()
            }
        }
    }

    private fun setupClickListeners() {
        leftTitle.setOnClickListener {
            val listener = onTitleClickListener
            // The action view gets no listener here, and index 1 is not reported by any view.
            if (listener != null) listener.onCommonTitleClick(0) else findActivity(context)?.onBackPressed()
        }
        rightTitle.setOnClickListener { onTitleClickListener?.onCommonTitleClick(2) }
        right2Title.setOnClickListener { onTitleClickListener?.onCommonTitleClick(3) }
        centerTitle.setOnClickListener { onTitleClickListener?.onCommonTitleClick(4) }
    }

    private fun applyTitleResource(view: AppCompatTextView, resId: Int) {
        // Drawables go into the left compound slot and leave the existing text in place. Any other
        // resource type changes no content, but still shows the view and posts a width update.
        when (context.resources.getResourceTypeName(resId)) {
            "drawable", "mipmap" -> view.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, resId), null, null, null
            )

            "string" -> view.setText(resId)
        }
        view.visibility = VISIBLE
        postWidthUpdate()
    }

    /**
     * The action width feeds measureOccupiedWidth, so changing it must be followed by a width
     * update.
     */
    fun setActionText(text: CharSequence) {
        actionTitle.apply {
            visibility = VISIBLE
            setText(text)
        }
        postWidthUpdate()
    }

    fun setActionText(@StringRes resId: Int) {
        // The string is resolved once here; a later locale change will not update it.
        setActionText(resources.getString(resId))
    }

    fun setOnTitleClickListener(listener: OnTitleClickListener) {
        onTitleClickListener = listener
    }

    fun setOnTitleClickListener(onClick: (Int) -> Unit) {
        // Wraps the lambda so it shares the same single listener slot.
        onTitleClickListener = FunctionTitleClickListener(onClick)
    }

    fun setSubTitle(text: CharSequence) {
        centerSubTitle.visibility = VISIBLE
        centerSubTitle.text = text
        postWidthUpdate()
    }

    fun setSubTitle(@StringRes resId: Int) {
        setSubTitle(resources.getString(resId))
    }

    fun setTextColorCenter(colorRes: Int) {
        // Resolving a ColorStateList keeps selector states; a null result leaves the current color
        // unchanged.
        ContextCompat.getColorStateList(context, colorRes)?.let { centerTitle.setTextColor(it) }
    }

    fun setTextColorLeft(colorRes: Int) {
        ContextCompat.getColorStateList(context, colorRes)?.let { leftTitle.setTextColor(it) }
    }

    fun setTextColorRight(colorRes: Int) {
        ContextCompat.getColorStateList(context, colorRes)?.let { rightTitle.setTextColor(it) }
    }

    fun setTextColorRight2(colorRes: Int) {
        ContextCompat.getColorStateList(context, colorRes)?.let { right2Title.setTextColor(it) }
    }

    fun setTextColorSubCenter(colorRes: Int) {
        ContextCompat.getColorStateList(context, colorRes)?.let { centerSubTitle.setTextColor(it) }
    }

    fun setTextSizeLeft(dimenRes: Int) {
        // The dimension is rounded to whole pixels and applied as px, so no further font scaling
        // is applied to it.
        leftTitle.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(dimenRes).toFloat()
        )
    }

    fun setTextSizeRight(dimenRes: Int) {
        rightTitle.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(dimenRes).toFloat()
        )
    }

    fun setTextSizeRight2(dimenRes: Int) {
        right2Title.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(dimenRes).toFloat()
        )
    }

    fun setTitle(text: CharSequence) {
        centerTitle.visibility = VISIBLE
        centerTitle.text = text
        postWidthUpdate()
    }

    fun setTitle(@StringRes resId: Int) {
        setTitle(resources.getString(resId))
    }

    fun setTitleBarClickListener(listener: TitleBarClickListener) {
        leftTitle.setOnClickListener { this.javaClass }
        actionTitle.setOnClickListener { this.javaClass }
        right2Title.setOnClickListener { this.javaClass }
        rightTitle.setOnClickListener { this.javaClass }
    }

    fun setTitleCenter(resId: Int) {
        applyTitleResource(centerTitle, resId)
    }

    /**
     * Takes a resolved color value, unlike setTextColorCenter, which takes a resource id.
     */
    fun setTitleColor(@ColorInt color: Int) {
        centerTitle.setTextColor(color)
    }

    fun setTitleLeft(resId: Int) {
        applyTitleResource(leftTitle, resId)
    }

    fun setTitleRight(resId: Int) {
        applyTitleResource(rightTitle, resId)
    }

    fun setTitleRight2(resId: Int) {
        applyTitleResource(right2Title, resId)
    }

    fun setTitleRightRedPointVisible(visible: Boolean) {
        // Sets visibility directly instead of going through hide().
        rightRedDot.visibility = if (visible) VISIBLE else GONE
    }

    fun setVisibleCenter(visible: Boolean) {
        // These visibility setters post no width update, so the center max width stays as it was
        // until another setter or layout update recalculates it.
        centerTitle.visibility = if (visible) VISIBLE else GONE
    }

    fun setVisibleLeft(visible: Boolean) {
        leftTitle.visibility = if (visible) VISIBLE else GONE
    }

    fun setVisibleRight(visible: Boolean) {
        rightTitle.visibility = if (visible) VISIBLE else GONE
    }

    fun setVisibleRight2(visible: Boolean) {
        right2Title.visibility = if (visible) VISIBLE else GONE
    }

    interface OnTitleClickListener {
        /**
         * Index values used by the bar: 0 left, 2 right, 3 second right, 4 center.
         */
        fun onCommonTitleClick(index: Int)
    }

    private class FunctionTitleClickListener(
        private val onClick: (Int) -> Unit
    ) : OnTitleClickListener {
        override fun onCommonTitleClick(index: Int) {
            onClick(index)
        }
    }

    fun getTitleRight(): AppCompatTextView = rightTitle

    fun getTitleRightRedPointView(): HuaBadgeView = rightRedDot
    companion object
    fun setTitleCenter(text: String?) {
        // Null or empty text is ignored and leaves the current text and visibility. Unlike
        // setTitle, no width update is posted.
        if (!TextUtils.isEmpty(text)) {
            centerTitle.visibility = VISIBLE
            centerTitle.text = text
        }
    }
}
