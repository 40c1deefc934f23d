package uiutil

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads the image at url into view at the given size in pixels. onSuccess runs once it is shown;
 * onError runs when the load fails (an empty url fails too), so the caller can show its
 * placeholder instead.
 */
fun loadImage(
    context: Context, view: ImageView, url: String?, width: Int, height: Int,
    onSuccess: () -> Unit = {}, onError: () -> Unit,
) {
    Glide.with(context).load(url).override(width, height)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                onError()
                return true
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                onSuccess()
                return false
            }
        })
        .into(view)
}
