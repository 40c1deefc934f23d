/*
 * An image view whose drawable must be a StateListDrawable. It pulls the enabled and disabled
 * images out of that drawable and builds a second, disabled-only StateListDrawable. setEnabled
 * swaps between the two drawables instead of disabling the view, so clicks still arrive. Every
 * click listener is wrapped in handleClick, which runs the caller's listener when the view is
 * enabled and disableClickListener otherwise; by default that listener shows a toast with
 * disableTips.
 */
package com.galtedex.core.ui.play

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.StateSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.galtedex.core.utils.ToastUtils

import logger2.TraceLogger

class UsableView(context: Context, attr: AttributeSet) : AppCompatImageView(context, attr) {
    /**
     * The cast throws during construction if the XML drawable is missing or is not a
     * StateListDrawable.
     */
    private val stateDrawable: StateListDrawable =
        this.drawable as StateListDrawable
    /**
     * A negative attribute means that state must be absent, so this array matches "not pressed and
     * enabled" and enabledStates matches "pressed and enabled".
     */
    private val pressedEnabledStates =
        intArrayOf(-android.R.attr.state_pressed, android.R.attr.state_enabled)
    private val enabledStates =
        intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled)
    private val disabledStates = intArrayOf(-android.R.attr.state_enabled)
    /**
     * Property initializers run in declaration order, so these lookups depend on stateDrawable and
     * the state arrays above them.
     */
    private var pressedDrawable: Drawable? =
        resolveStateDrawable(stateDrawable, pressedEnabledStates)
    private var enabledDrawable: Drawable? = resolveStateDrawable(stateDrawable, enabledStates)
    private var disabledDrawable: Drawable? = resolveStateDrawable(stateDrawable, disabledStates)
    private var disabledStateDrawable: StateListDrawable
    private var enabled = true
    private var disableTips = "当前功能无法使用"

    /**
     * Reads disableTips when the click happens, so a later setDisableClickTips call still changes
     * the default toast text.
     */
    private var disableClickListener: ((View) -> Unit)? = {
        ToastUtils.showShortToast(context, getDisableTips(this))
    }

    init {
        disabledStateDrawable = createDisabledStateDrawable()
    }


    companion object {
        /**
         * The wrapped listener always receives the UsableView itself as the clicked view.
         */
        private fun handleClick(usableView: UsableView, listener: View.OnClickListener?, v: View) {
            TraceLogger.debug("UsableView", "innerClickListener=" + usableView.enabled)
            if (usableView.enabled) {
                listener?.let {
                    it.onClick(usableView)
                }
            } else {
                usableView?.disableClickListener?.invoke(usableView)
            }
        }

        fun getDisableTips(v: UsableView): String {
            return v.disableTips
        }
    }

    /**
     * A wildcard entry makes disabledDrawable show in every state.
     */
    fun createDisabledStateDrawable(): StateListDrawable {
        val stateDrawable = StateListDrawable()
        stateDrawable.addState(StateSet.WILD_CARD, disabledDrawable);
        return stateDrawable;
    }

    /**
     * On API 29 and up the matching entry is found by index without changing the drawable. Older
     * versions set the state on the shared drawable and read its current image.
     */
    fun resolveStateDrawable(stateListDrawable: StateListDrawable, stateSet: IntArray): Drawable? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return stateListDrawable.getStateDrawable(
                stateListDrawable.findStateDrawableIndex(
                    stateSet
                )
            );
        } else {
            stateListDrawable.state = stateSet
            return stateListDrawable.current
        }
    }

    /**
     * Only the image and the flag change. The view stays clickable, so clicks while disabled still
     * reach handleClick.
     */
    fun setEnabledState(enabled: Boolean) {
        this.enabled = enabled
        TraceLogger.debug("UsableView", enabled.toString())
        val drawable = if (enabled) stateDrawable else disabledStateDrawable
        setImageDrawable(drawable)
    }

    override fun setEnabled(enabled: Boolean) {
        setEnabledState(enabled)
    }

    fun setDisableClickListener(onClickListener: (View) -> Unit) {
        this.disableClickListener = onClickListener
    }

    fun setDisableClickTips(disableTips: String) {
        this.disableTips = disableTips;
    }

    /**
     * A wrapper is installed even for a null listener, so a disabled view still runs
     * disableClickListener when tapped.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        super.setOnClickListener { v -> handleClick(this@UsableView, listener, v) }
    }

}
