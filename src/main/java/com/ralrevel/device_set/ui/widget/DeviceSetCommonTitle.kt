package com.ralrevel.device_set.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.mm.android.mobilecommon.widget.CommonTitle

/**
 * The title bar of the device setting screens: the common title bar, whose centre title may also be
 * given as text and whose click listener may also be given as a function of the clicked part
 * (0 left, 1 centre, 2 right).
 */
class DeviceSetCommonTitle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CommonTitle(context, attrs) {

    interface OnTitleClickListener : CommonTitle.OnTitleClickListener

    var onTitleClickListener: ((Int) -> Unit)? = null
        set(value) {
            field = value
            setOnTitleClickListener(value?.let { listener -> CommonTitle.OnTitleClickListener { listener(it) } })
        }

    fun setTitleCenter(text: String) {
        setTitleTextCenter(text)
    }
}
