/*
 * A list entry for a recorded video file. loadImage shows a thumbnail as the view's background
 * with 30 dp padding, and bindText formats a given path for display. open copies the video to the
 * gallery, building a name from the file name plus a timestamp when no displayName was given.
 */
package preview.item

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
import java.io.File
import target.ResourceTarget
import transition.ResourceTransition
import format.PathFormatter

/**
 * 预览历史视频的item
 */
class VideoItem

/**
 * 预览历史视频的item
 *
 * @param path     要预览的本地文件的绝对路径
 * @param duration 本地文件的视频时长，目前没使用这个字段
 * @param size     本地文件的文件大小，目前没使用这个字段
 * @param displayName 要显示的文件的名字
 */(
    override val path: String,
    private val duration: Int = 0,
    private val size: Long = 0L,
    private var displayName: String = ""
) : PreviewItem(path) {
    private fun dpToPx(context: Context, dp: Float): Int {
        // Adding 0.5 before truncating rounds half up: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    @SuppressLint("CheckResult")
    override fun loadImage(imageView: ImageView) {
        // The path must contain '/', or substring(0, -1) throws. For "/data/rec/a.dav" the first
        // slash is at 0, so type is "" and fileName is "data/rec/a.dav". The name then becomes
        // "data/rec/a", giving snapPath "/data/rec/a.jpg".
        val firstMark = path.indexOf('/')
        val type = path.substring(0, firstMark)
        var fileName = path.substring(firstMark + 1)
        var snapPath = path
        // .dav 录像使用同名的 .jpg 截图作为预览图
        if (fileName.endsWith(".dav")) {
            val split = fileName.split(".")
            if (split.size > 1) {
                // Only the text before the file name's first dot is kept: "rec/a.b.dav" gives the
                // snapshot path "rec/a.jpg".
                val name = fileName.substring(0, fileName.indexOf('.', fileName.lastIndexOf('/') + 1))
                snapPath = type + File.separator + name + ".jpg"
            }
        }
        Glide.with(imageView).load(Uri.fromFile(File(snapPath)))
            .transform(RoundedCorners(ImageTransforms.dpToPx(imageView.context, 5)))
            .into(object : ResourceTarget<Drawable>() {
                override fun onResourceReady(p0: Drawable, p1: ResourceTransition<in Drawable>?) {
                    imageView.background = p0
                }
            })
        // At density 2 this is (60 + 0.5).toInt() = 60 px on each side.
        val padding = dpToPx(imageView.context, 30f)
        imageView.setPadding(padding, padding, padding, padding)
    }

    override fun bindText(textView: TextView, path: String) {
        // This formats the path argument, not the item's own path.
        textView.text = PathFormatter.format(path)
    }

    override fun open(context: Context) {
        super.open(context)
        if (displayName.isEmpty()) {
            val fileName = path.substring(path.lastIndexOf("/") + 1)
            // Every dot gets the timestamp t inserted before it: "a.b.dav" becomes
            // "a<t>.b<t>.dav". The result is stored, so later opens reuse the same name.
            val newName = fileName.replace(".", System.currentTimeMillis().toString() + ".")
            displayName = newName
        }
        File(path).copyFileToGallery(context, displayName, null)
    }
}
