/*
 * A bottom popup that fills a fixed layout with the title, content, picture and confirm text given
 * to its constructor when it is created. The picture gets an extra background only when needPicBg
 * is set.
 */
package com.ralrevel.add_device.ui.view

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.ralrevel.add_device.DrawableIds
import com.ralrevel.add_device.LayoutIds
import com.ralrevel.add_device.ViewIds

/**
 * 有图片的提示气泡
 */
class TipWithPictureBottomPopup(
    context: Context,
    private val title:String,
    private val content:String,
    private val drawableId:Int,
    private val confirmText:String,
    private val confirmListener: OnConfirmListener? = null,
    private val needPicBg:Boolean = false) : BottomPopupView(context) {
    override fun onCreate() {
        super.onCreate()

        val titleTextView = findViewById<TextView>(ViewIds.tvTitle)
        titleTextView.text = title

        val contentTextView = findViewById<TextView>(ViewIds.tvContent)
        contentTextView.text = content

        val imageView = findViewById<ImageView>(ViewIds.ivPicture)
        imageView.setImageResource(drawableId)
        // Without needPicBg, the image view keeps whatever background the layout gives it.
        if (needPicBg){
            imageView.setBackgroundResource(DrawableIds.tipPicBg)
        }

        val confirmButton = findViewById<TextView>(ViewIds.tvConfirm)
        confirmButton.text = confirmText
        // A tap runs m() first and then the listener, if one was given.
        confirmButton.setOnClickListener {
            m()
            confirmListener?.onConfirm()
        }
    }

    override fun t(): Boolean {
        return true
    }

    override fun getImplLayoutId(): Int {
        return LayoutIds.tipWithPictureLayout
    }

    override fun u(): Boolean {
        return false
    }
}
