/*
 * Divider title widget that gives WidgetBase the dividerTitle layout and sets the text of its
 * title view from a string resource or a plain string.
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
 * Title View
 * **/

class HuaDividerTitle @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WidgetBase(context, attrs, defStyleAttr) {
    override fun getLayout(): Int = LayoutIds.dividerTitle


    /**
     * The view is found on first access and then reused, so setTitle must not run before the
     * layout holding dividerTitleText is in place.
     */
    private val textView: TextView by lazy { findViewById( IdRes2.dividerTitleText ) }


    fun setTitle(@StringRes resId: Int){
        textView.text = resources.getString( resId )
    }

    fun setTitle(title: String){
        textView.text = title
    }
}
