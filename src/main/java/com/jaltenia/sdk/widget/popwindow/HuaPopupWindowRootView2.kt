/*
 * Acts as a function object that builds a fresh vertical LinearLayout sized to wrap its content
 * each time it is invoked.
 */
package com.jaltenia.sdk.widget.popwindow

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout

internal class HuaPopupWindowRootView2(private val context: Context) : () -> LinearLayout {
    override fun invoke(): LinearLayout {
        val root = LinearLayout(context)

        root.orientation = LinearLayout.VERTICAL
        root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        return root
    }
}
