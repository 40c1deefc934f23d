/*
 * A Runnable wrapper, so UIUtils.showSoftInput on editText can be posted and run later.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import android.widget.EditText
import com.mm.android.mobilecommon.utils.UIUtils

class ShowSoftInputAction(private val editText: EditText) : Runnable {

    override fun run() {
        UIUtils.showSoftInput(editText)
    }
}
