/*
 * Base class for preview entries. Subclasses override the name, path text, thumbnail and open
 * hooks, and each of these does nothing by default. isSelected is mutable state for callers to set
 * and read.
 */
package localfile.preview

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

/**
 * 用来预览的项的基类
 */
abstract class PreviewItem(private val path: String) {
    /**
     * 是否被选中的
     */
    var isSelected:Boolean = false

    /**
     * 显示名称
     */
    open fun showName(textview: TextView){}

    /**
     * 取得文件路径
     */
    open fun getPath():String {
        return path
    }

    open fun showPathText(textview: TextView,path: String){

    }
    /**
     * 显示时的缩略图
     * @param imageview 缩率图控件
     */
    open fun loadImage(imageview:ImageView){

    }

    /**
     * 点击事件
     */
    open fun onOpen(context: Context){

    }
}
