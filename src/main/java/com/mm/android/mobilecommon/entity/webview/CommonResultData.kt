package com.mm.android.mobilecommon.entity.webview

data class CommonResultData<I>(val data: I)
