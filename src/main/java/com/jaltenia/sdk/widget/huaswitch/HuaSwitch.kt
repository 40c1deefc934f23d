/*
 * A two-state toggle whose switch changes only after an asynchronous check. A click locks the view
 * and shows a Lottie loading animation, then asks the SwitchTrigger on the IO dispatcher. Back on
 * the main thread, confirm decides whether the knob container slides to the other end and
 * switchOpen flips, and hideLoading unlocks the view. The knob position is the container's left
 * margin, either offset or root.width minus offset minus container.width. The track colour is a
 * tint on root's background, whose alpha drops to 102 while loading or disabled. setSwitchOpen
 * sets the state directly without asking the trigger.
 */
package com.jaltenia.sdk.widget.huaswitch

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.ColorFilter
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import bg.ColorIds
import bg.DimenIds
import bg.IdRes2
import bg.LayoutIds
import bg.StyleableIds
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieFrameInfo
import com.jaltenia.sdk.base.WidgetBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HuaSwitch<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WidgetBase(context, attrs, defStyleAttr) {

    private val lottieView: LottieAnimationView = findViewById(IdRes2.lottie)
    private val container: View = findViewById(IdRes2.container)
    private val root: View = findViewById(IdRes2.root)
    private val circle: View = findViewById(IdRes2.circle)
    /**
     * Current state; during a pending request it keeps the old value and flips only after confirm
     * returns true.
     */
    private var switchOpen = false
    @ColorInt
    private var switchColor = ContextCompat.getColor(context, ColorIds.switch_default)
    /**
     * Set from showLoading until hideLoading; clicks arriving while it is set are dropped.
     */
    private var locked = false
    private var trigger: SwitchTrigger<T>? = null
    private var useAnimator = false
    /**
     * Gap in pixels kept between the knob container and either end of root; used as the off margin
     * and subtracted for the on margin.
     */
    private val offset = context.resources.getDimensionPixelSize(DimenIds.switch_padding)

    /**
     * requestSwitch receives the state before the toggle, not the target. Its result goes to
     * confirm, and a true answer is the only path that moves the knob. onResult then gets the same
     * result on the main thread whether confirm agreed or not, and does nothing by default.
     */
    interface SwitchTrigger<T> {
        @WorkerThread
        suspend fun requestSwitch(value: Boolean, isAnimator: Boolean): T
        fun confirm(result: T): Boolean
        @MainThread
        fun <T> onResult(result: T) {
        }
    }

    init {
        applyWidgetStyle(widgetStyle)
        context.obtainStyledAttributes(attrs, StyleableIds.HuaSwitch).apply {
            // Falls back to the switch_default colour when the attribute is absent.
            switchColor =
                if (hasValue(StyleableIds.HuaSwitch_switchColor)) this.getColor(
                    StyleableIds.HuaSwitch_switchColor,
                    ContextCompat.getColor(context, ColorIds.switch_default)
                )
                else ContextCompat.getColor(context, ColorIds.switch_default)
            // The "**" key path matches every layer of the loading animation, so all of it is
            // filtered with switchColor, read when the callback runs.
            lottieView.addValueCallback(
                KeyPath("**"),
                LottieProperty.COLOR_FILTER
            ) {
                createOffColorFilter(it)
            }
            if (hasValue(StyleableIds.HuaSwitch_switchOpen)) {
                // Goes through setSwitchOpen so the knob position is applied after a post, once
                // widths exist.
                setSwitchOpen(this.getBoolean(StyleableIds.HuaSwitch_switchOpen, false))
            }
            if (hasValue(StyleableIds.HuaSwitch_enabled))
                isEnabled = this.getBoolean(StyleableIds.HuaSwitch_enabled, true)
            // The TypedArray must be recycled once all attributes are read.
            this.recycle()
        }
        root.setOnClickListener {
            if (locked) return@setOnClickListener
            // Locks before launching, so a second tap is ignored until hideLoading runs. If the
            // view has no lifecycle owner, nothing is launched and the trailing elvis unlocks at
            // once.
            showLoading()
            // Ask the trigger in the background, then apply its answer on the main thread.
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
                // runCatching turns any exception from requestSwitch into a failure, which only
                // hides the loading state. With no trigger set, the safe call yields null as a
                // success; confirm is not reached and the null-safe comparison is false, so the
                // view just unlocks.
                val t = kotlin.runCatching {
                    trigger?.requestSwitch(switchOpen, useAnimator)
                }
                if (t.isSuccess) {
                    withContext(Dispatchers.Main) {
                        @Suppress("UNCHECKED_CAST")
                        if (trigger?.confirm(t.getOrNull() as T) == true) {
                            // Animates away from the old state, then flips switchOpen; for
                            // example, open true slides the knob to offset and leaves switchOpen
                            // false.
                            if (switchOpen) animateToOff()
                            else animateToOn()
                            switchOpen = !switchOpen
                        } else hideLoading()
                        trigger?.onResult(t.getOrNull())
                    }
                } else withContext(Dispatchers.Main) { hideLoading() }
            } ?: hideLoading()
        }
    }

    override fun getLayout(): Int =
        LayoutIds.hua_switch

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        root.isEnabled = enabled
        // 102 of 255 is about 40% opacity, the same dim level showLoading uses.
        root.background.alpha = if (enabled) 255 else 102
    }

    /**
     * Replaces the Lottie colour callback; the track tint picks up the new colour only at the next
     * applyOpenState or animateToOn.
     */
    fun setSwitchColor(@ColorInt color: Int) {
        switchColor = color
        lottieView.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER) {
            createOnColorFilter(it)
        }
    }

    private fun createOffColorFilter(frameInfo: LottieFrameInfo<ColorFilter>): ColorFilter = SimpleColorFilter(switchColor)

    private fun createOnColorFilter(frameInfo: LottieFrameInfo<ColorFilter>): ColorFilter = SimpleColorFilter(switchColor)

    private fun showLoading() {
        lottieView.visibility = View.VISIBLE
        root.background.alpha = 102
        locked = true
    }

    private fun hideLoading() {
        lottieView.visibility = View.GONE
        root.background.alpha = 255
        locked = false
    }

    fun setSwitchOpen(switch: Boolean) {
        switchOpen = switch
        // In the constructor root and container are not yet measured and their widths are zero, so
        // the margin math is deferred with post; switchOpen itself changes at once.
        post { applyOpenState(switch) }
    }

    private fun applyOpenState(switch: Boolean) {
        val lp = container.layoutParams as ViewGroup.MarginLayoutParams
        // Example: root.width 120, offset 6 and container.width 50 give 64 when open and 6 when
        // closed, leaving the offset gap at either end.
        lp.leftMargin = if (switch) root.width - offset - container.width else offset
        container.layoutParams = lp
        DrawableCompat.setTint(
            root.background,
            if (switch) switchColor else ContextCompat.getColor(context, ColorIds.switch_off)
        )
        // hideLoading forces alpha to 255 and clears the lock, so the next line restores the
        // dimmed alpha for a disabled view; this also ends any loading state in progress.
        hideLoading()
        root.background.alpha = if (isEnabled) 255 else 102
    }

    private fun animateToOff() {
        // Starts from the current margin, so a knob part-way along moves on from where it is;
        // layout params without margins fall back to 0.
        val start = (container.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        val animator = ValueAnimator.ofInt(start, offset)
        animator.duration = 300L
        animator.addUpdateListener {
            val value = it.animatedValue as Int
            val lp = container.layoutParams as ViewGroup.MarginLayoutParams
            lp.leftMargin = value
            container.layoutParams = lp
        }
        // Tint and unlock happen immediately, not when the 300 ms animation ends.
        animator.start()
        DrawableCompat.setTint(root.background, ContextCompat.getColor(context, ColorIds.switch_off))
        hideLoading()
    }

    private fun animateToOn() {
        val start = (container.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        // The end value reads the widths when the animation starts, matching the open margin in
        // applyOpenState.
        val animator = ValueAnimator.ofInt(start, root.width - offset - container.width)
        animator.duration = 300L
        animator.addUpdateListener {
            val value = it.animatedValue as Int
            val lp = container.layoutParams as ViewGroup.MarginLayoutParams
            lp.leftMargin = value
            container.layoutParams = lp
        }
        animator.start()
        DrawableCompat.setTint(root.background, switchColor)
        hideLoading()
    }

    fun applyWidgetStyle(widgetStyle: String) {
        // Only "small" and "big" resize root, circle and the loading view; any other style leaves
        // their sizes untouched. Each cast requires margin layout params.
        when (widgetStyle) {
            "small" -> {
                root.layoutParams = (root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    width = context.resources.getDimensionPixelSize(DimenIds.switch_small_width)
                    height = context.resources.getDimensionPixelSize(DimenIds.switch_small_height)
                }
                circle.layoutParams = (circle.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    width = context.resources.getDimensionPixelSize(DimenIds.switch_small_circle)
                    height = context.resources.getDimensionPixelSize(DimenIds.switch_small_circle)
                }
                lottieView.layoutParams = (lottieView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    width = resources.getDimensionPixelSize(DimenIds.switch_small_loading)
                    height = resources.getDimensionPixelSize(DimenIds.switch_small_loading)
                }

            }

            "big" -> {
                root.layoutParams = (root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    width = context.resources.getDimensionPixelSize(DimenIds.switch_big_width)
                    height = context.resources.getDimensionPixelSize(DimenIds.switch_big_height)
                }
                circle.layoutParams = (circle.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    width = context.resources.getDimensionPixelSize(DimenIds.switch_big_circle)
                    height = context.resources.getDimensionPixelSize(DimenIds.switch_big_circle)
                }
                lottieView.layoutParams = (lottieView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    width = resources.getDimensionPixelSize(DimenIds.switch_big_loading)
                    height = resources.getDimensionPixelSize(DimenIds.switch_big_loading)
                }
            }
        }
    }

    /**
     * Reports the confirmed state; it stays unchanged while a request is pending.
     */
    fun getSwitchOpen(): Boolean = switchOpen

    /**
     * useAnimator is passed unchanged to requestSwitch as isAnimator on every click; a new call
     * replaces the previous trigger.
     */
    fun setTrigger(trigger: SwitchTrigger<T>, useAnimator: Boolean = false) {
        this.trigger = trigger
        this.useAnimator = useAnimator
    }
}
