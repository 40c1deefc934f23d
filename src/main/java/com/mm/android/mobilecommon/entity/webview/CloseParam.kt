/*
 * Wraps a nullable ToastMessageClass; the field itself may be null.
 */
package com.mm.android.mobilecommon.entity.webview

data class CloseParam(var toastMessageClass: ToastMessageClass?)
