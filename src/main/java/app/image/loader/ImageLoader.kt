/*
 * Abstraction for loading full images and thumbnails from a Uri into an ImageView.
 */
package app.image.loader

import android.net.Uri
import android.widget.ImageView

interface ImageLoader {
    fun loadImage(target: ImageView, loadUrl: Uri)
    fun loadThumbnail(target: ImageView, loadUrl: Uri)
}
