/*
 * Previews a video or .dav file. For a .dav file the thumbnail comes from a .jpg with the same
 * base name in the same folder; for any other file Glide loads the file itself. The image becomes
 * the view's background with rounded corners and 30 dp padding. PathFormatter formats the path
 * text. Opening the item copies the file to the gallery, and it builds a display name from the
 * file name and the current time when none was given.
 */
package localfile.preview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.talberel.android.localfile.ui.ImageTransforms
import com.talberel.android.localfile.ui.copyFileToGallery
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import format.PathFormatter
import java.io.File

/**
 * 视频或dav格式文件的缩略图
 */
class VideoPreviewItem(path: String, private val duration: Int = 0, private val size:Long = 0, private var displayName: String = ""): PreviewItem(path) {
    private val videoPath = path

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 30 dp at density 2.75 gives
     * 82.5 + 0.5, which becomes 83.
     */
    private fun Context.dpToPx(dp: Float): Int {
        val density = this.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    override fun getPath(): String {
        return videoPath
    }

    @SuppressLint("CheckResult")
    override fun loadImage(imageview: ImageView) {
        val url = this.getPath()
        var imagePath = this.getPath()
        // The path must contain '/', because otherwise lastIndexOf gives -1 and substring(0, -1)
        // throws.
        val dirPath: String = url.substring(0, url.lastIndexOf('/'))
        //获取文件名称
        val fileName: String = url.substring(url.lastIndexOf('/') + 1)
        // Example: /a/b/clip.v1.dav maps to /a/b/clip.jpg, because only the part before the first
        // dot is kept. contains matches ".dav" anywhere in the name.
        if (fileName.contains(".dav")) {
            val arr = fileName.split(".")
            if (arr.size > 1) {
                imagePath = dirPath + File.separator + arr[0] + ".jpg"
            }
        }

        Glide.with(imageview)
            .load(Uri.fromFile(File(imagePath)))
            .transform(RoundedCorners(ImageTransforms.dpToPx(imageview.context,5)))
            .into(ThumbnailLoadTarget(imageview))
        val padding = imageview.context.dpToPx(30f)
        imageview.setPadding(padding,padding,padding,padding)
    }

    class ThumbnailLoadTarget(private val view: ImageView) : CustomViewTarget<ImageView, Drawable>(view) {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            view.background = resource
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
        }

        override fun onResourceCleared(placeholder: Drawable?) {
            view.background = placeholder
        }
    }

    override fun showPathText(textview: TextView, path: String) {
        textview.text = PathFormatter.format(path)
    }

    override fun onOpen(context: Context) {
        super.onOpen(context)
        //点击时,将文件拷到公共存储区域
        if (this.displayName.isEmpty()) {
            // The generated name is stored, so later opens reuse it. Every dot gets the timestamp,
            // so rec.mp4 becomes rec<millis>.mp4 and a.b.mp4 gets it twice.
            this.displayName = this.getPath().substring(this.getPath().lastIndexOf("/") + 1)
            displayName =
                this.displayName.replace(".", System.currentTimeMillis().toString() + ".")
        }
        File(this.getPath()).copyFileToGallery(context, this.displayName, null)
    }
}
