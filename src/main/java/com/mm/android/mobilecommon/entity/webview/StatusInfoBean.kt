/*
 * Mutable height, colorScheme string and isFullScreen flag, all required.
 */
package com.mm.android.mobilecommon.entity.webview

data class StatusInfoBean(var height: Int, var colorScheme: String, var isFullScreen: Boolean) {
}
