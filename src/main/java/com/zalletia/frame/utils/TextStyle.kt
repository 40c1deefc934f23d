/*
 * Provides default-family typefaces that are created anew on each read. On API 28 and later, bold
 * uses weight 500; below that, it uses the BOLD style.
 */
package com.zalletia.frame.utils

import android.graphics.Typeface
import android.os.Build

object TextStyle {
    val normal: Typeface
        get() = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
    val bold: Typeface
        get() = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                Typeface.create(Typeface.DEFAULT, 500, false)
            }
            else -> Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
}
