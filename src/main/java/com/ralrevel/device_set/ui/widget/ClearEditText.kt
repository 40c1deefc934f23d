package com.ralrevel.device_set.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.mm.android.mobilecommon.widget.ClearPasswordEditText

/** The device setting screens' input with a clear button: the common one, with its text listener under this name. */
class ClearEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.mm.android.mobilecommon.widget.ClearEditText(context, attrs) {

    interface TextChangeListener : ClearPasswordEditText.ITextChangeListener
}
