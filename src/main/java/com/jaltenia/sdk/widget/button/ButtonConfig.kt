package com.jaltenia.sdk.widget.button

import resources.ColorRes
import resources.DimenRes
import utils.DimensionUtils
import androidx.annotation.ColorInt
import com.jaltenia.sdk.base.ThemeManager

/**
 * Button settings. Every color and the corner radius default to theme resources, read when the
 * instance is built. Factories override only some of them afterward.
 */
class ButtonConfig {

    @Suppress("unused")
    companion object Factory {
        /**
         * Keeps every default except icon and text, so textSize stays 0.
         */
        fun createBasic(icon: Int? = null, text: String? = null) = ButtonConfig().apply {
            this.icon = icon
            this.text = text
        }

        /**
         * Background and stroke are transparent. tintColor matches iconColor, so the icon color
         * stays the same when disabled.
         */
        fun createFilled(icon: Int? = null, text: String? = null) = ButtonConfig().apply {
            this.icon = icon
            this.text = text
            primaryColor = DimensionUtils.getColor(android.R.color.transparent)
            pressedColor = DimensionUtils.getColor(ColorRes.filledButtonPressed)
            strokeColor = DimensionUtils.getColor(android.R.color.transparent)
            // getDimensionPixelSize gives whole pixels, which textSize expects.
            textSize = ThemeManager.requireContext().resources.getDimensionPixelSize(DimenRes.buttonTextSize)
            iconColor = DimensionUtils.getColor(ColorRes.filledButtonIcon)
            tintColor = DimensionUtils.getColor(ColorRes.filledButtonIcon)
        }

        /**
         * primaryColor and pressedColor share one color, so pressing does not change the
         * background. tintColor keeps its default.
         */
        fun createOutlined(icon: Int? = null, text: String? = null) = ButtonConfig().apply {
            this.icon = icon
            this.text = text
            primaryColor = DimensionUtils.getColor(ColorRes.outlinedButtonBackground)
            pressedColor = DimensionUtils.getColor(ColorRes.outlinedButtonBackground)
            strokeColor = DimensionUtils.getColor(ColorRes.outlinedButtonStroke)
            textSize = ThemeManager.requireContext().resources.getDimensionPixelSize(DimenRes.buttonTextSize)
            iconColor = DimensionUtils.getColor(ColorRes.outlinedButtonIcon)
        }
    }

    /**
     * The text.
     * 文本内容。
     */
    var text: String? = null

    /**
     * The icon.
     * 图标。
     */
    var icon: Int? = null

    /**
     * The text size, in pixels.
     * 文本尺寸，单位为像素。
     */
    var textSize: Int = 0

    /**
     * The background color.
     * 背景颜色。
     */
    @ColorInt
    var primaryColor: Int = DimensionUtils.getColor(ColorRes.buttonBackground)

    /**
     * The color in the pressed state.
     * 按住时的颜色。
     */
    @ColorInt
    var pressedColor: Int = DimensionUtils.getColor(ColorRes.buttonPressed)

    /**
     * The stroke color.
     * 描边颜色。
     */
    @ColorInt
    var strokeColor: Int = DimensionUtils.getColor(ColorRes.buttonStroke)

    /**
     * The color of text.
     * 文本颜色。
     */
    @ColorInt
    var textColor: Int = DimensionUtils.getColor(ColorRes.buttonText)

    /**
     * The color in the disabled state.
     * 禁用状态时的颜色。
     */
    @ColorInt
    var disabledColor: Int = DimensionUtils.getColor(ColorRes.buttonDisabled)

    /**
     * The ripple color.
     * 波纹颜色。
     */
    @ColorInt
    var rippleColor: Int = DimensionUtils.getColor(android.R.color.transparent)

    /**
     * The color of the icon when the button is the normal state.
     * 按钮默认状态下图标的颜色。
     */
    @ColorInt
    var iconColor: Int = DimensionUtils.getColor(ColorRes.buttonIcon)

    /**
     * The color of the icon when the button is disabled.
     * 按钮禁用状态下图标的颜色。
     */
    @ColorInt
    var tintColor: Int = DimensionUtils.getColor(ColorRes.buttonIcon)

    /**
     * The radius of the corner.
     * 圆角。
     */
    var cornerRadius: Int = DimensionUtils.getDimension(DimenRes.buttonCornerRadius)

}
