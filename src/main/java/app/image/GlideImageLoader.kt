/*
 * Loads a Uri into an ImageView with Glide, tying each request to the view's context; the two
 * methods differ only in how the image is scaled.
 */
package app.image

import android.net.Uri
import android.widget.ImageView
import app.image.loader.ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * 使用Glide进行图片加载
 */
class GlideImageLoader : ImageLoader {
    override fun loadImage(target: ImageView, loadUrl: Uri) {
        val options = RequestOptions()
            .centerInside()
        Glide.with(target.context)
            .load(loadUrl)
            .apply(options)
            .into(target)
    }

    override fun loadThumbnail(target: ImageView, loadUrl: Uri) {
        // Center-crop fills the whole view and cuts off what overflows, unlike centerInside in
        // loadImage.
        val options = RequestOptions()
            .centerCrop()
        Glide.with(target.context)
            .load(loadUrl)
            .apply(options)
            .into(target)
    }
}
