package com.mm.android.mobilecommon.slider_verify

import androidx.annotation.Keep

/**
 * Toast响应
 */

@Keep
data class ToastInfo(
    val errorCode: Int, // 错误码
    val errorMessage: String = "", // 错误描述
)
