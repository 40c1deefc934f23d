/*
 * Base ConstraintLayout for custom widgets: construction inflates the subclass's getLayout() into
 * itself, then reads the optional huaStyle attribute into widgetStyle, and window attach and
 * detach events are forwarded to overridable hooks after the superclass handling.
 */
package com.jaltenia.sdk.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import designres.StyleableIds

/**
 * Widget 基类 - 所有自定义原子化控件继承此类
 *
 * 继承此类的常用方式：
 * 1. 覆写 getLayout() 返回对应的布局资源ID
 *
 * @property widgetStyle 从 XML 中获取的样式标识
 */
abstract class WidgetBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    protected var widgetStyle: String = ""

    init {
        // getLayout() is called from the constructor, before subclass property initializers run,
        // so an override must not depend on subclass fields.
        LayoutInflater.from(context).inflate(getLayout(), this)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            StyleableIds.WidgetBase,
            0,
            0
        )
        // 获取 widgetStyle 属性，若未设置则为空字符串
        widgetStyle = if (typedArray.hasValue(StyleableIds.WidgetBase_huaStyle)) {
            typedArray.getString(StyleableIds.WidgetBase_huaStyle) ?: ""
        } else {
            ""
        }
        // The TypedArray must not be used after recycle, so widgetStyle is read before this.
        typedArray.recycle()
    }

    /**
     * 子类必须实现：返回布局资源ID
     */
    protected abstract fun getLayout(): Int

    /**
     * Widget 挂载到窗口时调用
     */
    open fun onWidgetAttached() {
    }

    /**
     * Widget 从窗口卸载时调用
     */
    open fun onWidgetDetached() {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onWidgetAttached()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onWidgetDetached()
    }
}
