/*
 * Divider widget that gives WidgetBase the dividerHint layout and lets callers set the text of its
 * dividerHintText view from either a string resource or a plain string.
 */
package com.jaltenia.sdk.widget.divider

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.StringRes
import res.IdRes2
import res.LayoutIds
import com.jaltenia.sdk.base.WidgetBase

/**
 * Hint View
 */
class HuaDividerHint @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WidgetBase(context, attrs, defStyleAttr) {
    override fun getLayout(): Int = LayoutIds.dividerHint


    /**
     * Nothing happens on attach or detach; only setHint changes this widget.
     */
    override fun onWidgetAttached(){ }
    override fun onWidgetDetached(){ }


    fun setHint(@StringRes resId: Int){
        // The TextView is looked up again on every call, whereas HuaDividerTitle caches its view.
        findViewById<TextView>( IdRes2.dividerHintText ).text = context.resources.getString( resId )
    }

    fun setHint(hint: String){
        findViewById<TextView>( IdRes2.dividerHintText ).text = hint
    }
}
