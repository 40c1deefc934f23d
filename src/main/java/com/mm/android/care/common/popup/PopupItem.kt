package com.mm.android.care.common.popup

import android.graphics.drawable.Drawable

/*
 * 弹框项
 */
open class PopupItem @JvmOverloads constructor(val name: String, var icon: Drawable? = null, var enable: Boolean? = true)
