/*
 * Shows one image in a PhotoView with a close icon, loaded from url through Glide or else from
 * bitmap. The caller sets these before the popup is created.
 */
package com.galtedex.core.ui.pop

import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.photoview.PhotoView
import com.ralrevel.common.LayoutIds
import com.ralrevel.common.ViewIds

class SinglePicPreviewPopup protected constructor(context: Context) : BasePopupView(context) {
    /**
     * Typed Any?, so any model Glide can load may be passed, such as a string, a Uri or a resource
     * id.
     */
    var url: Any? = null
    var bitmap: Bitmap? = null


    override fun getInnerLayoutId(): Int {
        return LayoutIds.popup_single_pic_preview
    }

    override fun onCreate() {
        super.onCreate()
        val view = findViewById<PhotoView>(ViewIds.iv_single_preview)

        // Only null is checked here, so even an empty string url takes precedence over bitmap.
        if (url != null) {
            view.let { it1 -> Glide.with(context).load(url).into(it1) }
        } else if (bitmap != null) {
            view?.setImageBitmap(bitmap)
        }

        // The close icon calls m(), and no other control in this popup has a handler.
        findViewById<AppCompatImageView>(ViewIds.iv_close).setOnClickListener {
            m()
        }
    }

}
