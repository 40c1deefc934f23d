/*
 * Draws a text button whose background is a GradientDrawable and whose colours come from one of
 * four Style presets. setStyle fills the normal, pressed and disabled colour fields; setEnabled
 * and the setters pick among them and paint through setCurrentBgColor and setCurrentTextColor. On
 * touch, short ValueAnimators fade between those fields, starting from currentBgColor and
 * currentTextColor so that an interrupted fade continues from the colour on screen. The style
 * decides which fades run: SECONDARY_WHITE fades only the text, and every other style fades only
 * the background.
 */
package com.jaltenia.sdk.widget.button

import android.content.Context
import android.util.AttributeSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.toColorInt
import res.ColorIds
import res.IdRes
import res.LayoutIds
import com.jaltenia.sdk.base.ThemeManager
import com.jaltenia.sdk.base.WidgetBase

class HuaButtonV3 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WidgetBase(context, attrs, defStyleAttr) {
    /**
     * Presets passed to setStyle, each mapped to colour fields in applyStyleColors and
     * resolveDisabledBgColor.
     */
    enum class Style(val value: Int) {
        PRIMARY(0),
        SECONDARY_GRAY(1),
        SECONDARY_WHITE(2),
        GHOST(3);

        companion object
    }

    /**
     * The text view is looked up on first use rather than at construction.
     */
    private val btnTextLazy = lazy { findViewById<AppCompatTextView>(IdRes.buttonV3Text) }
    private val btnText: AppCompatTextView
        get() = btnTextLazy.value
    /**
     * Assigned in init before setStyle runs, since setCurrentBgColor writes to it.
     */
    private lateinit var bgDrawable: GradientDrawable

    /**
     * Per-state colour triples: applyStyleColors fills them for the current style, and
     * resolveDisabledBgColor derives disabledBgColor.
     */
    @ColorInt
    private var normalBgColor = 0

    @ColorInt
    private var pressedBgColor = 0

    @ColorInt
    private var disabledBgColor = 0

    @ColorInt
    private var normalTextColor = 0

    @ColorInt
    private var pressedTextColor = 0

    @ColorInt
    private var disabledTextColor = 0
    private var cornerRadiusPx = 0

    /**
     * Colours last painted, including intermediate fade values; touch fades start from these so a
     * reversed press does not jump.
     */
    @ColorInt
    private var currentBgColor = 0

    @ColorInt
    private var currentTextColor = 0
    private var style = Style.PRIMARY
    /**
     * Kept so a new fade, setEnabled or setStyle can cancel the running one, leaving at most one
     * fade per property.
     */
    private var bgAnimator: ValueAnimator? = null
    private var textAnimator: ValueAnimator? = null

    init {
        bgDrawable = GradientDrawable()
        background = bgDrawable
        // Seeds every colour field and paints the PRIMARY preset before any setter is called.
        setStyle(style)
    }

    fun setButtonText(text: CharSequence) {
        btnText.text = text
    }

    /**
     * Replaces the normal background and recomputes the disabled one, because PRIMARY derives it
     * from normalBgColor: 0xFF112233 gives 0x4D112233. A running background fade is cancelled so
     * it cannot overwrite the new colour.
     */
    fun setNormalBgColor(@ColorInt color: Int) {
        normalBgColor = color
        disabledBgColor = resolveDisabledBgColor(style)
        bgAnimator?.cancel()
        setCurrentBgColor(if (isEnabled) normalBgColor else disabledBgColor)
    }

    /**
     * Only stored; it takes effect on the next ACTION_DOWN and nothing is repainted now.
     */
    fun setPressedBgColor(@ColorInt color: Int) {
        pressedBgColor = color
    }

    fun setCornerPx(cornerPx: Int) {
        cornerRadiusPx = cornerPx
        applyCornerRadius()
    }

    /**
     * Cancels both fades first so a press fade still running cannot repaint over the state
     * colours, then snaps background and text to the normal or disabled set.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        bgAnimator?.cancel()
        textAnimator?.cancel()
        disabledBgColor = resolveDisabledBgColor(style)
        currentBgColor = when {
            enabled -> normalBgColor
            else -> disabledBgColor
        }
        currentTextColor = if (enabled) normalTextColor else disabledTextColor
        setCurrentBgColor(currentBgColor)
        setCurrentTextColor(currentTextColor)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled button leaves the event to the default view handling, so no fade or click
        // happens here.
        if (!isEnabled) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a scrolling parent from intercepting the gesture while the finger is down;
                // released again on UP and CANCEL.
                parent?.requestDisallowInterceptTouchEvent(true)
                // Press fades use AccelerateInterpolator; release fades use
                // DecelerateInterpolator.
                if (hasBgAnimation()) {
                    animateBgColor(
                        from = currentBgColor,
                        to = pressedBgColor,
                        easeOut = false
                    )
                }
                if (isSecondaryWhite()) {
                    animateTextColor(
                        from = currentTextColor,
                        to = pressedTextColor,
                        easeOut = false
                    )
                }
                // Returning true for DOWN is what makes the view receive the later MOVE, UP and
                // CANCEL events.
                return true
            }

            MotionEvent.ACTION_UP -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                if (hasBgAnimation()) {
                    animateBgColor(from = currentBgColor, to = normalBgColor, easeOut = true)
                }
                if (isSecondaryWhite()) {
                    animateTextColor(from = currentTextColor, to = normalTextColor, easeOut = true)
                }
                // Clicks only when the finger lifts inside the view; both ranges are inclusive, so
                // a lift exactly on the right or bottom edge still counts.
                if (event.x in 0f..width.toFloat() && event.y in 0f..height.toFloat()) {
                    performClick()
                }
                return true
            }

            // A cancelled gesture fades back like UP but never clicks, then falls through to the
            // final return.
            MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                if (hasBgAnimation()) {
                    animateBgColor(from = currentBgColor, to = normalBgColor, easeOut = true)
                }
                if (isSecondaryWhite()) {
                    animateTextColor(from = currentTextColor, to = normalTextColor, easeOut = true)
                }
            }
        }
        // Every other action, such as MOVE, is consumed with no change.
        return true
    }

    /**
     * applyStyleColors must run before resolveDisabledBgColor, since the PRIMARY disabled colour
     * is read from the freshly set normalBgColor.
     */
    fun setStyle(style: Style) {
        this.style = style
        applyStyleColors(style)
        disabledBgColor = resolveDisabledBgColor(this.style)
        bgAnimator?.cancel()
        textAnimator?.cancel()
        currentBgColor = if (isEnabled) normalBgColor else disabledBgColor
        currentTextColor = if (isEnabled) normalTextColor else disabledTextColor
        setCurrentBgColor(currentBgColor)
        setCurrentTextColor(currentTextColor)
    }

    private fun hasBgAnimation(): Boolean = style != Style.SECONDARY_WHITE

    private fun isSecondaryWhite(): Boolean = style == Style.SECONDARY_WHITE

    /**
     * Overwrites the normal and pressed colour pairs and disabledTextColor; disabledBgColor is
     * left to resolveDisabledBgColor.
     */
    private fun applyStyleColors(style: Style) {
        when (style) {
            Style.PRIMARY -> {
                normalBgColor = ThemeManager.primaryColor()
                pressedBgColor = ThemeManager.disabledColor()
                normalTextColor = ContextCompat.getColor(context, ColorIds.primaryButtonText)
                pressedTextColor = normalTextColor
                disabledTextColor = ContextCompat.getColor(context, ColorIds.primaryButtonText)
            }

            Style.SECONDARY_GRAY -> {
                normalBgColor = "#E6E6E6".toColorInt()
                pressedBgColor = "#D6D6D6".toColorInt()
                normalTextColor = "#212121".toColorInt()
                pressedTextColor = "#1D2129".toColorInt()
                disabledTextColor = "#BDBDBD".toColorInt()
            }

            Style.SECONDARY_WHITE -> {
                normalBgColor = ContextCompat.getColor(context, android.R.color.white)
                pressedBgColor = ContextCompat.getColor(context, android.R.color.white)
                normalTextColor = "#212121".toColorInt()
                pressedTextColor = "#043D9C".toColorInt()
                disabledTextColor = "#BDBDBD".toColorInt()
            }

            Style.GHOST -> {
                normalBgColor = ContextCompat.getColor(context, android.R.color.transparent)
                pressedBgColor = "#D6D6D6".toColorInt()
                normalTextColor = ContextCompat.getColor(context, ColorIds.ghostButtonText)
                pressedTextColor = ContextCompat.getColor(context, ColorIds.ghostButtonText)
                disabledTextColor = ContextCompat.getColor(context, ColorIds.ghostButtonText)
            }
        }
    }

    /**
     * For PRIMARY the disabled colour is normalBgColor with alpha 0x4D (77 of 255, about 30
     * percent); the other styles return fixed colours.
     */
    private fun resolveDisabledBgColor(style: Style): Int {
        return when (style) {
            Style.PRIMARY -> ColorUtils.setAlphaComponent(normalBgColor, 0x4D)
            Style.SECONDARY_GRAY -> "#E6E6E6".toColorInt()
            Style.SECONDARY_WHITE -> ContextCompat.getColor(context, android.R.color.white)
            Style.GHOST -> ContextCompat.getColor(context, android.R.color.transparent)
        }
    }

    /**
     * When from equals to, the colour is painted directly and no animator is made. Otherwise
     * ofArgb blends each ARGB channel over 80 ms, and each frame goes through setCurrentBgColor,
     * so currentBgColor follows the fade and a later fade starts mid-way.
     */
    private fun animateBgColor(@ColorInt from: Int, @ColorInt to: Int, easeOut: Boolean) {
        if (from == to) {
            setCurrentBgColor(to)
            return
        }
        bgAnimator?.cancel()
        val animator = ValueAnimator.ofArgb(from, to)
        animator.duration = BUTTON_STYLE_ANIM_DURATION_MS
        animator.interpolator =
            if (easeOut) DecelerateInterpolator() else AccelerateInterpolator()
        animator.addUpdateListener { setCurrentBgColor(it.animatedValue as Int) }
        bgAnimator = animator
        animator.start()
    }

    /**
     * Mirrors animateBgColor for the text colour, using textAnimator.
     */
    private fun animateTextColor(@ColorInt from: Int, @ColorInt to: Int, easeOut: Boolean) {
        if (from == to) {
            setCurrentTextColor(to)
            return
        }
        textAnimator?.cancel()
        val animator = ValueAnimator.ofArgb(from, to)
        animator.duration = BUTTON_STYLE_ANIM_DURATION_MS
        animator.interpolator =
            if (easeOut) DecelerateInterpolator() else AccelerateInterpolator()
        animator.addUpdateListener { setCurrentTextColor(it.animatedValue as Int) }
        textAnimator = animator
        animator.start()
    }

    /**
     * Single path for painting the background, keeping currentBgColor equal to what the drawable
     * shows.
     */
    private fun setCurrentBgColor(@ColorInt color: Int) {
        currentBgColor = color
        bgDrawable.setColor(color)
    }

    private fun setCurrentTextColor(@ColorInt color: Int) {
        currentTextColor = color
        btnText.setTextColor(color)
    }

    /**
     * invalidateOutline asks the view to rebuild its outline for the new radius.
     */
    private fun applyCornerRadius() {
        bgDrawable.cornerRadius = cornerRadiusPx.toFloat()
        invalidateOutline()
    }

    override fun getLayout(): Int {
        return LayoutIds.huaButtonV3
    }

    companion object {
        /**
         * Length of every press and release fade.
         */
        private const val BUTTON_STYLE_ANIM_DURATION_MS = 80L
    }
}
