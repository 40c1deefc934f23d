/*
 * A single-method hook that loads the image at a path into an ImageView.
 */
package com.galtedex.core.ui.timebar

import android.widget.ImageView

/**
 * 缩略图加载器。
 */
fun interface ThumbnailLoader {
    fun loadImage(imageView: ImageView, path: String)
}
