/*
 * Bottom-anchored dialog that displays whatever view its creator passes in. onCreate applies the
 * dialog style, and onCreateView returns the supplied view unchanged. onViewCreated then makes the
 * window full-width, content-height, transparent and without padding, and lets outside taps close
 * it.
 */
package com.mm.android.mobilecommon.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.base.BaseDialogFragment

/**
 * 可自定view的加在的底部弹窗
 */
class JalteNiaContainDialog(var mContentView: View) : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return mContentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.setCanceledOnTouchOutside(true)
        val dialogWindow = dialog!!.window ?: return
        // Clearing the decor padding lets the supplied view reach the screen edges.
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The attributes are edited as a copy and assigned back below, so the window applies the
        // new size and gravity.
        var windowAttributes = dialogWindow.attributes
        windowAttributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowAttributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        windowAttributes.gravity = Gravity.BOTTOM
        dialog?.window!!.attributes = windowAttributes
    }
}
