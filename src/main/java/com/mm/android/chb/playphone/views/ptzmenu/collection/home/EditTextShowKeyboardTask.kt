/*
 * A Runnable that asks UIUtils to show the soft keyboard for the held EditText when it runs.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import android.widget.EditText
import com.mm.android.mobilecommon.utils.UIUtils

class EditTextShowKeyboardTask constructor(private val editText: EditText) : Runnable {
    override fun run() {
        UIUtils.showSoftInput(editText)
    }
}
