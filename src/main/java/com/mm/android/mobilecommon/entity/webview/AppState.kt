/*
 * Holds one state string, which is empty by default.
 */
package com.mm.android.mobilecommon.entity.webview

data class AppState(
    var state:String = ""
) {
}
