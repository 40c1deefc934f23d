/*
 * Contract for putting the image at a URL into an ImageView.
 */
package com.galtedex.core.ui.timebar

import android.widget.ImageView

interface ImageLoader {
    fun loadImage(view: ImageView, url: String)
}
