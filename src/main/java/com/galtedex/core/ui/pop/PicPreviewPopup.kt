/*
 * Shows a full-screen image preview in a PhotoView, using either a URL loaded through Glide or a
 * bitmap. The caller sets url or bitmap before the popup is created.
 */
package com.galtedex.core.ui.pop

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.photoview.PhotoView
import com.ralrevel.common.LayoutIds
import com.ralrevel.common.ViewIds

class PicPreviewPopup protected constructor(context: Context) : BasePopupView(context) {
    var url: String? = null
    var bitmap: Bitmap? = null

    override fun getInnerLayoutId(): Int {
        return LayoutIds.popup_pic_preview
    }

    override fun onCreate() {
        super.onCreate()
        val view = findViewById<PhotoView>(ViewIds.iv_preview)

        // A non-empty url wins over bitmap. If url is empty and bitmap is null, no image is set.
        if (!url.isNullOrEmpty()) {
            Glide.with(context).load(url).into(view)
        } else if (bitmap != null) {
            view.setImageBitmap(bitmap)
        }
    }
}
