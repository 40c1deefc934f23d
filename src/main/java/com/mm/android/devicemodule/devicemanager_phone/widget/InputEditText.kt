/*
 * An AppCompatEditText whose paste can be turned off. Its context-menu handler checks a flag for
 * the paste and paste-as-plain-text actions and passes every other action to the superclass.
 */
package com.mm.android.devicemodule.devicemanager_phone.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class InputEditText @JvmOverloads constructor(private val context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatEditText(context, attrs, defStyle) {

    /**
     * Starts as true, so paste works until setEnablePaste(false) is called.
     */
    private var enablePaste: Boolean = true


    override fun onTextContextMenuItem(id: Int): Boolean {
        return when (id) {
            android.R.id.paste, android.R.id.pasteAsPlainText -> {
                if (enablePaste) {
                    super.onTextContextMenuItem(id)
                } else {
                    // The superclass handler is skipped, so the paste action does not run, and
                    // false reports it as not handled.
                    false
                }
            }
            else -> {
                super.onTextContextMenuItem(id)
            }
        }
    }


    fun setEnablePaste(enable: Boolean) {
        enablePaste = enable
    }


}
