package com.ralrevel.play.customview

import com.android.dhsdk.play.common.CustomMessage

/** Sees a window's custom message before the view handles it; true consumes the message. */
interface CustomMessageInterceptor {
    fun onCustomMessage(winIndex: Int, subIndex: Int, customMessage: CustomMessage?): Boolean
}
