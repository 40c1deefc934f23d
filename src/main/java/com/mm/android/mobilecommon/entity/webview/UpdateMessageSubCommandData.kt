/*
 * Holds one nullable flag saying whether an update is needed.
 */
package com.mm.android.mobilecommon.entity.webview

data class UpdateMessageSubCommandData(
    val needUpdate: Boolean?
)
