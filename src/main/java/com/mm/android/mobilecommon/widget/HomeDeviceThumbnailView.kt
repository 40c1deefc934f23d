/*
 * Same fixed 48dp square as DeviceThumbnailView, but the image is cropped to fill it rather than
 * fitted inside.
 */
package com.mm.android.mobilecommon.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class HomeDeviceThumbnailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    DeviceThumbnailView(context, attrs, defStyleAttr) {

    init {
        // Runs after the parent's init, so it replaces FIT_CENTER.
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
}
