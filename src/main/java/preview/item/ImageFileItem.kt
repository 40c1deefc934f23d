/*
 * A list entry for a local image file. loadImage draws the file with 5 dp rounded corners, and
 * open copies the file to the gallery under displayName.
 */
package preview.item

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.talberel.android.localfile.ui.ImageTransforms
import com.talberel.android.localfile.ui.copyFileToGallery
import java.io.File
import target.ResourceTarget
import transition.ResourceTransition

/**
 * 预览历史图片的item
 */
class ImageFileItem

/**
 * 预览历史图片的item
 *
 * @param path  要预览的本地文件的绝对路径
 * @param size 本地文件的文件大小，目前没使用这个字段
 * @param displayName 要显示的文件的名字
 */(
    override val path: String,
    private val size: Int = 0,
    private val displayName: String = ""
) : PreviewItem(path) {
    override fun loadImage(imageView: ImageView) {
        Glide.with(imageView).load(Uri.fromFile(File(path)))
            .transform(RoundedCorners(ImageTransforms.dpToPx(imageView.context, 5)))
            .into(object : ResourceTarget<Drawable>() {
                override fun onResourceReady(p0: Drawable, p1: ResourceTransition<in Drawable>?) {
                    imageView.background = p0
                }
            })
        // Padding is reset to 0 here, whereas VideoItem sets 30 dp on the same kind of view.
        imageView.setPadding(0, 0, 0, 0)
    }

    override fun open(context: Context) {
        super.open(context)
        File(path).copyFileToGallery(context, displayName, null)
    }
}
