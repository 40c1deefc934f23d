/*
 * Holds the shared settings for a picker: texts, color, visibility, cancelability and a cancel
 * listener, each seeded from the given context's string and color resources when the builder is
 * constructed. Subclasses add their own options and implement createPicker, which hands the
 * builder to a picker that reads these properties. Every setter returns the same instance, so
 * calls can be chained.
 */
package com.talberel.jaltenia.picker.internal

import android.content.Context
import androidx.core.content.ContextCompat
import resource.ColorRes2
import resource.StringRes2

/**
 * 选择器构建类
 *
 */
abstract class PickerBuilder(val context: Context) {

    //取消按钮监听器
    var listener: CancelListener? = null
        private set

    var isShow: Boolean = true
        private set

    //标题
    var title: String = context.getString(StringRes2.title)
        private set

    //确认按钮提示
    var confirmText: String = context.getString(StringRes2.confirm)
        private set

    //取消按钮提示
    var cancelText: String = context.getString(StringRes2.cancel)
        private set

    //副标题
    var subtitle: String = context.getString(StringRes2.subtitle)
        private set
    var resetText: String = context.getString(StringRes2.reset)
        private set
    var todayText: String = context.getString(StringRes2.today)
        private set
    var hintText: String = context.getString(StringRes2.hint)
        private set

    /**
     * Resolved once at construction through ContextCompat; with a private setter and no setter
     * method, it keeps that resource color for the builder's life.
     */
    var color: Int = ContextCompat.getColor(context, ColorRes2.defaultColor)
        private set

    //构建picker
    abstract fun createPicker(): HDBasicPicker<*>

    /**
     * Base setters return PickerBuilder rather than the subclass type, so in a chain any
     * subclass-only setter must come before them.
     */
    fun setShow(show: Boolean): PickerBuilder {
        this.isShow = show
        return this
    }

    fun setTitle(text: String): PickerBuilder {
        this.title = text
        return this
    }

    fun setSubtitle(text: String): PickerBuilder {
        this.subtitle = text
        return this
    }

    fun setCancelText(text: String): PickerBuilder {
        this.cancelText = text
        return this
    }

    fun setConfirmText(text: String): PickerBuilder {
        this.confirmText = text
        return this
    }

    fun setResetText(text: String): PickerBuilder {
        this.resetText = text
        return this
    }

    fun setTodayText(text: String): PickerBuilder {
        this.todayText = text
        return this
    }

    fun setHintText(text: String): PickerBuilder {
        this.hintText = text
        return this
    }

    /**
     * Whether the picker may be dismissed without a choice (the settings screens' PTZ step picker
     * sets it); defaults to true.
     */
    var isCancelable: Boolean = true
        private set

    fun setCancelable(cancelable: Boolean): PickerBuilder {
        this.isCancelable = cancelable
        return this
    }

    /**
     * The wheel picker's cancel button calls onCancel on this listener; when it is null, a tap
     * does nothing.
     */
    fun setListener(listener: CancelListener): PickerBuilder {
        this.listener = listener
        return this
    }

}
