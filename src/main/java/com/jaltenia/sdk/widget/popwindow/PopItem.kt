/*
 * Declares an open base item that carries an optional title text and an optional icon.
 */
package com.jaltenia.sdk.widget.popwindow

import android.graphics.drawable.Drawable

open class PopItem {
    val text: String? = null
    val icon: Drawable? = null
}
