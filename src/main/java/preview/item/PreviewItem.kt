/*
 * The base for preview list entries: every hook does nothing by default, and isSelected is a
 * mutable selection flag.
 */
package preview.item

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

/**
 * 预览历史回放的视频和图片时候，历史文件列表的实体化抽象基类
 */
abstract class PreviewItem(open val path: String) {
    var isSelected = false
    open fun loadImage(imageView: ImageView) {}
    open fun bindText(textView: TextView, path: String) {}

    /**
     * 预览的时候打开文件
     */
    open fun open(context: Context) {}
}
