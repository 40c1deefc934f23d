/*
 * Builds a button from a container holding an icon, a text and a Lottie loading view, and paints
 * its background as a state drawable. Construction first applies the preset named by widgetStyle,
 * then lets each XML attribute that is present override it, and finally calls updateBackground.
 * Colour, stroke and corner fields are shared state: each setter changes one and calls
 * updateBackground, which rebuilds the whole background through
 * SelectorDrawables.createStateDrawable, so setters can be called in any order. applyTheme and
 * applyStyle replace many fields at once from a ButtonStyle, and showLoading plays a looping
 * animation in the loading view.
 */
package com.jaltenia.sdk.widget.button

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import res.DimenIds
import res.IdRes
import res.LayoutIds
import res.StyleableIds
import com.airbnb.lottie.LottieAnimationView
import com.jaltenia.sdk.base.ThemeManager
import com.jaltenia.sdk.base.WidgetBase
import ui.util.SelectorDrawables
import ui.util.getDimenPixelSize

/**
 * 按钮 Button
 */
open class JalteNiaButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WidgetBase(context, attrs, defStyleAttr) {
    /**
     * Looked up eagerly because applyDefaultLayout, reached from the first init statement, resizes
     * it.
     */
    private val container: ViewGroup = findViewById(IdRes.container)
    /**
     * The child views are found on first use; imageView and textView expose the same instances to
     * callers.
     */
    private val btnImgLazy = lazy { findViewById<AppCompatImageView>(IdRes.btnImg) }
    private val btnTextLazy = lazy { findViewById<AppCompatTextView>(IdRes.btnText) }
    private val btnLoadingLazy = lazy { findViewById<LottieAnimationView>(IdRes.btnLoading) }

    val imageView: AppCompatImageView get() = btnImg
    val textView: AppCompatTextView get() = btnText
    private val btnImg: AppCompatImageView get() = btnImgLazy.value
    private val btnText: AppCompatTextView get() = btnTextLazy.value
    private val btnLoading: LottieAnimationView get() = btnLoadingLazy.value

    /**
     * Current loading mode, set from XML or by showLoading.
     */
    private var loadingType = LoadingType.NONE

    /**
     * A non-zero fillColor takes over from normalColor in updateBackground and also sets the
     * disabled fill.
     */
    @ColorInt
    private var fillColor: Int = 0

    /**
     * Applied to the icon only when non-zero and the icon is visible at the time updateBackground
     * runs.
     */
    @ColorInt
    private var iconTintColor: Int = 0

    @ColorInt
    private var normalColor: Int = 0

    @ColorInt
    private var pressBgColor: Int = 0

    @ColorInt
    private var disableBgColor: Int = 0
    /**
     * Corner radius in pixels, used both by the outline and by the state drawable.
     */
    private var corner: Int = 0

    /**
     * Stroke width in pixels.
     */
    @ColorInt
    private var strokeWidth: Int = 0

    @ColorInt
    private var normalStrokeColor: Int = 0

    @ColorInt
    private var pressedStrokeColor: Int = 0

    @ColorInt
    private var disableStrokeColor: Int = 0

    /**
     * Maps a loading type to a Lottie file in assets; any other type returns an empty path, which
     * showLoading treats as no animation.
     */
    private fun getLoadingAsset(type: LoadingType): String = when (type) {
        LoadingType.LINEAR -> "lottie_loading.json"
        LoadingType.CIRCULAR -> "toast_loading.json"
        else -> ""
    }

    /**
     * getOutline reads the view's size each time it is asked, so the rounded clip follows resizes;
     * clipToOutline clips the background and children to it. A null view yields an empty
     * rectangle.
     */
    private fun applyRoundOutline() {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                outline?.setRoundRect(
                    0, 0, view?.width ?: 0, view?.height ?: 0, corner.toFloat()
                )
            }
        }
        clipToOutline = true
    }

    private fun updateBackground(
    ) {
        // A fillColor of 0, which is also Color.TRANSPARENT, counts as unset, so a transparent
        // fill falls back to normalColor.
        val normalColor = if (fillColor != 0) fillColor else this.normalColor
        // With a fill set, the disabled colour is the fill at alpha 128, about half opacity:
        // 0xFF112233 becomes 0x80112233. Without one, disableBgColor is used.
        val disabledColor = if (fillColor != 0) {
            ColorUtils.setAlphaComponent(fillColor, 128)
        } else {
            disableBgColor
        }

        // The pressed fill and every stroke value go in unchanged; only the normal and disabled
        // fills depend on fillColor.
        ViewCompat.setBackground(
            this@JalteNiaButton,
            SelectorDrawables.createStateDrawable(
                normalColor,
                pressBgColor,
                disabledColor,
                strokeWidth,
                normalStrokeColor,
                pressedStrokeColor,
                disableStrokeColor,
                corner
            )
        )

        // 如果设置了自定义图标颜色，且存在图标，应用到图标上
        if (iconTintColor != 0 && btnImg.visibility == View.VISIBLE) {
            // valueOf gives the icon the same tint in every state.
            btnImg.imageTintList = android.content.res.ColorStateList.valueOf(iconTintColor)
        }
    }

    init {
        // Runs before the attributes are read, so any XML attribute below overrides the preset
        // values.
        applyStyle(widgetStyle)

        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.JalteNiaButton)

        // corner
        if (typedArray.hasValue(StyleableIds.JalteNiaButton_corner)) {
            // The rounded outline is installed only when this attribute is present.
            corner = typedArray.getDimensionPixelSize(StyleableIds.JalteNiaButton_corner, ThemeManager.strokeColor())
            applyRoundOutline()
        }

        // text
        if (typedArray.hasValue(StyleableIds.JalteNiaButton_text)) {
            val hint = typedArray.getText(StyleableIds.JalteNiaButton_text)
            // The text is padded with one space on each side, so "OK" is shown as " OK ".
            btnText.text = String.format(" %s ", hint)
            btnText.visibility = VISIBLE
        } else {
            btnText.visibility = GONE
        }

        // fill 填充色
        if (typedArray.hasValue(StyleableIds.JalteNiaButton_fill)) {
            fillColor = typedArray.getColor(StyleableIds.JalteNiaButton_fill, Color.TRANSPARENT)

        }

        // icon_tint 图标着色
        if (typedArray.hasValue(StyleableIds.JalteNiaButton_iconTint)) {
            iconTintColor = typedArray.getColor(StyleableIds.JalteNiaButton_iconTint, Color.TRANSPARENT)
        }

        // loading
        if (typedArray.hasValue(StyleableIds.JalteNiaButton_loading)) {
            // XML integer 1 selects CIRCULAR and 2 selects LINEAR; any other value, including 0,
            // means NONE.
            val type = when (typedArray.getInt(StyleableIds.JalteNiaButton_loading, 0)) {
                1 -> LoadingType.CIRCULAR
                2 -> LoadingType.LINEAR
                else -> LoadingType.NONE
            }
            loadingType = type
            if (type != LoadingType.NONE) {
                // The loading view takes the icon's place; the icon attribute handled next sets
                // the icon's visibility again.
                btnImg.visibility = GONE
                btnLoading.visibility = VISIBLE
                showLoading(loadingType)
            } else {
                btnLoading.visibility = GONE
            }
        }

        // icon
        if (typedArray.hasValue(StyleableIds.JalteNiaButton_icon)) {
            val drawable = typedArray.getDrawable(StyleableIds.JalteNiaButton_icon)
            btnImg.setImageDrawable(drawable)
            btnImg.visibility = VISIBLE
        } else {
            btnImg.visibility = GONE
        }

        // textColor
        if (typedArray.hasValue(StyleableIds.JalteNiaButton_textColor)) {
            val colorStateList = typedArray.getColorStateList(StyleableIds.JalteNiaButton_textColor)
            btnText.setTextColor(colorStateList)
        }

        // enabled
        if (typedArray.hasValue(StyleableIds.JalteNiaButton_enabled)) {
            // The inner text view is switched too, so a textColor state list shows its disabled
            // colour.
            val isEnabled = typedArray.getBoolean(StyleableIds.JalteNiaButton_enabled, true)
            setEnabled(isEnabled)
            btnText.isEnabled = isEnabled
        }

        // normalColor 可点击背景色
        if (typedArray.hasValue(StyleableIds.JalteNiaButton_normalColor)) {
            normalColor =
                typedArray.getColor(StyleableIds.JalteNiaButton_normalColor, ThemeManager.primaryColor())
        }

        // pressedColor 按下背景色
        if (typedArray.hasValue(StyleableIds.JalteNiaButton_pressedColor)) {
            pressBgColor =
                typedArray.getColor(StyleableIds.JalteNiaButton_pressedColor, ThemeManager.disabledColor())
        }

        // disabledColor 不可点击填充色
        if (typedArray.hasValue(StyleableIds.JalteNiaButton_disabledColor)) {
            disableBgColor =
                typedArray.getColor(StyleableIds.JalteNiaButton_disabledColor, ThemeManager.accentColor())
        }

        // strokeWidth
        if (typedArray.hasValue(StyleableIds.JalteNiaButton_strokeWidth)) {
            strokeWidth = typedArray.getDimensionPixelSize(StyleableIds.JalteNiaButton_strokeWidth, 0)
        }

        // normalStrokeColor 可点击边框颜色
        if (typedArray.hasValue(StyleableIds.JalteNiaButton_normalStrokeColor)) {
            normalStrokeColor = typedArray.getColor(StyleableIds.JalteNiaButton_normalStrokeColor, 0)
        }

        // pressedStrokeColor 按下边框颜色
        if (typedArray.hasValue(StyleableIds.JalteNiaButton_pressedStrokeColor)) {
            pressedStrokeColor = typedArray.getColor(StyleableIds.JalteNiaButton_pressedStrokeColor, normalStrokeColor)
        }

        // disabledStrokeColor 不可点击边框颜色
        if (typedArray.hasValue(StyleableIds.JalteNiaButton_disabledStrokeColor)) {
            disableStrokeColor = typedArray.getColor(StyleableIds.JalteNiaButton_disabledStrokeColor, normalStrokeColor)
        }

        // The background is built once, after all colour and stroke attributes have been read.
        typedArray.recycle()

        // 应用背景
        updateBackground()
    }


    /**
     * Copies the theme's colour, stroke and corner values into the fields, rebuilds outline and
     * background, then sets icon, text and text colour. A null icon or empty text hides that view;
     * a non-null icon or text is applied without changing visibility, so a view hidden earlier
     * stays hidden.
     */
    fun applyTheme(theme: ButtonStyle) {
        normalColor = theme.textColor
        pressBgColor = theme.strokeColor
        disableBgColor = theme.backgroundColor

        // 样式变更背景
        strokeWidth = theme.strokeWidth
        normalStrokeColor = theme.rippleColor
        pressedStrokeColor = theme.borderColor
        disableStrokeColor = theme.iconColor

        // 圆角
        corner = theme.cornerRadius
        applyRoundOutline()

        updateBackground()

        if (theme.icon == null) {
            btnImg.visibility = GONE
        } else {
            theme.icon?.let { btnImg.setImageResource(it) }
        }

        if (theme.text.isNullOrEmpty()) {
            btnText.visibility = GONE
        } else {
            theme.text?.takeIf { it.isNotEmpty() }?.let { btnText.text = it }
        }

        btnText.setTextColor(theme.selectedColor)
    }


    /**
     * Matches the style name exactly; "ghost", "second" and "main" also apply the default layout,
     * while any other name, including a different letter case, applies the basic theme without it.
     */
    fun applyStyle(style: String) {
        when (style) {
            "ghost" -> {
                applyTheme(ButtonStyle.createFull())
                applyDefaultLayout()
            }

            "second" -> {
                applyTheme(ButtonStyle.createCompact())
                applyDefaultLayout()
            }

            "main" -> {
                applyTheme(ButtonStyle.createBasic())
                applyDefaultLayout()
            }
            // 默认使用主按钮样式
            else -> applyTheme(ButtonStyle.createBasic())
        }
    }

    /**
     * Sets the container's height to the button height dimension, clears the text padding and sets
     * the text size in sp. The cast requires the container's layout params to be
     * MarginLayoutParams.
     */
    fun applyDefaultLayout() {
        val minHeight = getDimenPixelSize(DimenIds.buttonHeight)
        val textSize = 16f

        val layoutParams = container.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.height = minHeight
        container.layoutParams = layoutParams

        getDimenPixelSize(DimenIds.buttonPaddingHorizontal)

        btnText.setPadding(0, 0, 0, 0)

        btnText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)

    }

    fun onLayoutReset() {
    }


    override fun getLayout(): Int {
        return LayoutIds.jalteNiaButton
    }


    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }


    /**
     * 设置按钮文字
     *
     * @param textRes 文字内容
     */
    fun setButtonText(textRes: Int) {
        // Both text setters make the text visible, undoing a GONE set by init or applyTheme.
        btnText.visibility = VISIBLE
        btnText.text = resources.getString(textRes)
    }

    /**
     * 设置按钮文字
     *
     * @param text 文字内容
     */
    fun setButtonText(text: CharSequence) {
        btnText.visibility = VISIBLE
        btnText.text = text
    }

    /**
     * 设置按钮文字颜色
     *
     * @param color 颜色（int）
     */
    fun setButtonTextColor(@ColorInt color: Int) {
        btnText.setTextColor(color)
    }

    /**
     * 设置按钮图片
     *
     * @param resId 图片资源
     */
    fun setButtonIcon(resId: Int) {
        // Both icon setters make the icon visible; an icon tint is applied only at the next
        // updateBackground.
        btnImg.visibility = VISIBLE
        btnImg.setImageResource(resId)
    }

    /**
     * 设置按钮图片
     *
     * @param drawable 图片对象
     */
    fun setButtonIcon(drawable: Drawable) {
        btnImg.visibility = VISIBLE
        btnImg.setImageDrawable(drawable)
    }

    /**
     * 设置按钮文字颜色
     *
     * @param color 颜色（ColorStateList）
     */
    fun setButtonTextColor(color: ColorStateList) {
        btnText.setTextColor(color)
    }

    /**
     * 设置圆角
     *
     * @param resId 圆角
     */
    fun setCorner(resId: Int) {
        // The value is used directly as a radius in pixels for both outline and background.
        corner = resId
        applyRoundOutline()
        updateBackground()
    }

    /**
     * 设置正常填充颜色
     *
     * @param resId 颜色（int）
     */
    fun setNormalColor(@ColorInt resId: Int) {
        // Has no visible effect on the fill while fillColor is non-zero.
        normalColor = resId
        updateBackground()
    }

    /**
     * 设置按下的填充颜色
     *
     * @param resId 颜色（int）
     */
    fun setPressBgColor(@ColorInt resId: Int) {
        pressBgColor = resId
        updateBackground()
    }

    /**
     * 设置禁用的填充颜色
     *
     * @param resId 颜色（int）
     */
    fun setDisableBgColor(@ColorInt resId: Int) {
        // Likewise has no effect on the fill while fillColor is non-zero, since the disabled
        // colour is then derived from the fill.
        disableBgColor = resId
        updateBackground()
    }

    /**
     * 设置描边宽度
     *
     * @param resId 宽度
     */
    fun setStrokeWidth(resId: Int) {
        strokeWidth = resId
        updateBackground()
    }

    /**
     * 设置正常的描边颜色
     *
     * @param resId 颜色（int）
     */
    fun setNormalStrokeColor(@ColorInt resId: Int) {
        normalStrokeColor = resId
        updateBackground()
    }

    /**
     * 设置按下的描边颜色
     *
     * @param resId 颜色（int）
     */
    fun setPressedStrokeColor(@ColorInt resId: Int) {
        pressedStrokeColor = resId
        updateBackground()
    }

    /**
     * 设置禁用的描边颜色
     *
     * @param resId 颜色（int）
     */
    fun setDisableStrokeColor(@ColorInt resId: Int) {
        disableStrokeColor = resId
        updateBackground()
    }

    /**
     * 自定义加载
     *
     * @param loadingType 加载类型
     */
    fun showLoading(loadingType: LoadingType) {
        // The type is stored even when nothing ends up shown.
        this.loadingType = loadingType
        if (loadingType == LoadingType.NONE) {
            btnLoading.visibility = GONE
            return
        }

        val assetPath = getLoadingAsset(loadingType)
        if (assetPath.isEmpty()) {
            btnLoading.visibility = GONE
            return
        }

        // The loading view is made visible before its animation starts.
        btnLoading.visibility = VISIBLE
        // setAnimation loads the named JSON from assets, and the infinite repeat count loops it
        // indefinitely.
        btnLoading.setAnimation(assetPath)
        btnLoading.repeatCount = ValueAnimator.INFINITE
        btnLoading.playAnimation()
    }

}
