/*
 * Declares how an ImageView loads a Uri, with a separate fallback load.
 */
package ui.imageloader

import android.net.Uri
import android.widget.ImageView

/**
 * 给ImageView加载uri资源的接口，应用层可以自行实现，使用app内部使用的图片加载库。
 */
interface ImageUriLoader {
    fun load(imageView: ImageView, uri: Uri)
    fun loadFallback(imageView: ImageView, uri: Uri)
}
