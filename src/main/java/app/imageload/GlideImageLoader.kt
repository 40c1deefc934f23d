/*
 * Loads an image URI into an ImageView through Glide. The two methods differ only in scaling: load
 * fits the whole image inside the view, while loadFallback fills the view and crops what
 * overflows.
 */
package app.imageload

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ui.imageloader.ImageUriLoader

class GlideImageLoader : ImageUriLoader {

    override fun load(target: ImageView, loadUrl: Uri) {
        val options = RequestOptions().centerInside()
        Glide.with(target.context)
            .load(loadUrl)
            .apply(options)
            .into(target)
    }

    override fun loadFallback(target: ImageView, loadUrl: Uri) {
        val options = RequestOptions().centerCrop()
        Glide.with(target.context)
            .load(loadUrl)
            .apply(options)
            .into(target)
    }
}
