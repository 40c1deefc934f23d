package com.talberel.android.localfile.ui

import android.content.Context

/**
 * Sizes for the media thumbnails and previews.
 */
object ImageTransforms {

    /** Rounds to the nearest pixel for the context's display density. */
    fun dpToPx(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun getDeviceWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
