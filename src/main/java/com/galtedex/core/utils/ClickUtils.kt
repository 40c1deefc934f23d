package com.galtedex.core.utils

import android.view.View

/** Click binding that drops repeated clicks (clickWithTrigger). */
object ClickUtils {
    @JvmStatic
    fun click(view: View, block: (View) -> Unit) = view.clickWithTrigger(block = block)
}
