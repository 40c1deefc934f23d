/*
 * Previews a local image file. Glide loads the file from its path with 5 dp rounded corners, and
 * ImageLoadTarget sets the result as the view's background rather than its image content. Opening
 * the item copies the file to the gallery under the given display name.
 */
package localfile.preview

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.talberel.android.localfile.ui.ImageTransforms
import com.talberel.android.localfile.ui.copyFileToGallery
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

/**
 * 图片类型的缩略图
 */
class ImagePreviewItem(path: String,
                       private val size: Int = 0,
                       private val displayName: String = ""):PreviewItem(path) {
    private val imagePath = path
    override fun getPath(): String {
        return imagePath
    }

    override fun loadImage(imageview: ImageView) {
        Glide.with(imageview)
            .load(Uri.fromFile(File(this.getPath())))
            .transform(RoundedCorners(ImageTransforms.dpToPx(imageview.context,5)))
            .into(ImageLoadTarget(imageview))
        // Zero padding lets the background fill the whole view. VideoPreviewItem sets 30 dp
        // padding on the same kind of view, so this resets it if that view showed a video before.
        imageview.setPadding(0,0,0,0)
    }

    class ImageLoadTarget(private val view: ImageView) : CustomViewTarget<ImageView, Drawable>(view) {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            view.background = resource
        }

        /**
         * A failed load leaves the current background as it is.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
        }

        /**
         * The placeholder may be null, and then the background is removed when Glide clears the
         * request.
         */
        override fun onResourceCleared(placeholder: Drawable?) {
            view.background = placeholder
        }
    }

    override fun onOpen(context: Context) {
        super.onOpen(context)
        //点击时,将图片拷到公共存储区域
        File(this.getPath()).copyFileToGallery(context, this.displayName, null)
    }
}
