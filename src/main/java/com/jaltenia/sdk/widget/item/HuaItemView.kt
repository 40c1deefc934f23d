/*
 * A list-row view whose layout comes from getLayout and is inflated by WidgetBase; its child views
 * are looked up once and then changed only through the setters here. Setters for the optional
 * parts (left icon, subtitle, right text, right icon) also make that part visible, and nothing
 * here hides them again. Switch calls are forwarded to the embedded HuaSwitch, and setEnabled dims
 * the row's content by alpha.
 */
package com.jaltenia.sdk.widget.item

import android.content.Context
import android.util.AttributeSet
import android.graphics.drawable.Drawable
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import res.IdRes
import res.LayoutIds

import com.jaltenia.sdk.base.WidgetBase
import com.jaltenia.sdk.widget.huaswitch.HuaSwitch

/**
 * 支持左右图标、文字，中间是双行文字，右侧可以添加开关.
 */
class HuaItemView<T: Any> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WidgetBase(context, attrs, defStyleAttr) {
    /**
     * These views are found by id in the layout that the base class inflated before these
     * properties are set.
     */
    private val title: AppCompatTextView = findViewById(IdRes.title)
    private val subTitle: AppCompatTextView = findViewById(IdRes.subTitle)
    private val leftIcon: AppCompatImageView = findViewById(IdRes.leftIcon)
    private val huaSwitch: HuaSwitch<T> = findViewById(IdRes.huaSwitch)
    private val rightText: AppCompatTextView = findViewById(IdRes.rightText)
    private val rightIcon: AppCompatImageView = findViewById(IdRes.rightIcon)
    private val arrowIcon: AppCompatImageView = findViewById(IdRes.arrowIcon)

    /**
     * Layout id that WidgetBase inflates; it has to contain every id looked up by the properties
     * above, each holding the matching view type.
     */
    override fun getLayout(): Int {
        return LayoutIds.huaItemView
    }

    /**
     * Calls super first so the enabled state is stored before the children are dimmed; huaSwitch
     * is not among the views whose alpha changes.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        applyEnabledAlpha(enabled)
    }

    private fun applyEnabledAlpha(enabled: Boolean) {
        // Fully opaque when enabled; after setEnabled(false) each listed view is drawn at 26
        // percent opacity.
        val alpha = if (enabled) 1f else .26f
        leftIcon.alpha = alpha
        title.alpha = alpha
        subTitle.alpha = alpha
        rightIcon.alpha = alpha
        rightText.alpha = alpha
        arrowIcon.alpha = alpha
    }

    /**
     * Each icon, subtitle and right-text setter switches its view to VISIBLE, so that part keeps
     * the layout's initial visibility until content is given.
     */
    fun setLeftIcon(@DrawableRes res: Int) {
        leftIcon.visibility = View.VISIBLE
        leftIcon.setImageResource(res)
    }

    fun setLeftIconDrawable(drawable: Drawable) {
        leftIcon.visibility = View.VISIBLE
        leftIcon.setImageDrawable(drawable)
    }

    fun setRightIcon(@DrawableRes res: Int) {
        rightIcon.visibility = View.VISIBLE
        rightIcon.setImageResource(res)
    }

    /**
     * Only attaches the listener; the icon can receive clicks only once an icon setter has made it
     * visible.
     */
    fun setRightIconClickListener(clickListener: View.OnClickListener) {
        rightIcon.setOnClickListener(clickListener)
    }

    fun setRightIconDrawable(drawable: Drawable) {
        rightIcon.setImageDrawable(drawable)
        rightIcon.visibility = View.VISIBLE
    }

    fun setRightText(@StringRes stringRes: Int) {
        rightText.visibility = View.VISIBLE
        rightText.setText(stringRes)
    }

    fun setRightText(text: CharSequence) {
        rightText.visibility = View.VISIBLE
        rightText.text = text
    }

    fun setRightTextClickListener(clickListener: View.OnClickListener) {
        rightText.setOnClickListener(clickListener)
    }

    fun setRightTextColor(@ColorInt color: Int) {
        rightText.setTextColor(color)
    }

    /**
     * Writes the same view as setTitle; neither title setter changes visibility.
     */
    fun setSectionTitle(@StringRes stringRes: Int) {
        title.setText(stringRes)
    }

    fun setSectionTitle(text: CharSequence) {
        title.text = text
    }

    fun setSubTitle(@StringRes stringRes: Int) {
        subTitle.visibility = View.VISIBLE
        subTitle.setText(stringRes)
    }

    fun setSubTitle(text: CharSequence) {
        subTitle.visibility = View.VISIBLE
        subTitle.text = text
    }

    /**
     * The trigger is typed by this view's T, which is passed through as HuaSwitch's type
     * parameter.
     */
    fun setSwitchListener(trigger: HuaSwitch.SwitchTrigger<T>) {
        huaSwitch.setTrigger(trigger)
    }

    fun setSwitchOpen(open: Boolean) {
        huaSwitch.setSwitchOpen(open)
    }

    fun setTitle(@StringRes stringRes: Int) {
        title.setText(stringRes)
    }

    fun setTitle(text: CharSequence) {
        title.text = text
    }
}
