package com.ralrevel.play.customview

import com.android.dhsdk.play.common.PlayStatusType

/** Sees a window's play status before the view handles it; true consumes the status. */
interface CustomInterceptor {
    fun onPlayStatusCallback(winIndex: Int, subIndex: Int, playStatusType: PlayStatusType?): Boolean
}
