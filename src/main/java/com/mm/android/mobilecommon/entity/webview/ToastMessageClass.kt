/*
 * Holds a toastMessage string that may be null.
 */
package com.mm.android.mobilecommon.entity.webview

data class ToastMessageClass(val toastMessage: String?)
