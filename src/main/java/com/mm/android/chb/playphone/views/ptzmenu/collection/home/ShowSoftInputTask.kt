/*
 * A Runnable that calls UIUtils.showSoftInput on the held editText each time it runs.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import android.widget.EditText
import com.mm.android.mobilecommon.utils.UIUtils

class ShowSoftInputTask(private val editText: EditText) : Runnable {
    override fun run() {
        UIUtils.showSoftInput(editText)
    }
}
