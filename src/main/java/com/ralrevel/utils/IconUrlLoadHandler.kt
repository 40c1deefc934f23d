package com.ralrevel.utils

import android.content.Context
import android.widget.ImageView
import com.ralrevel.extensions.loadDeviceIcon

/**
 * 拿到图片 URL 后加载到目标 View
 */
internal class IconUrlLoadHandler(
    private val context: Context,
    private val targetView: ImageView,
    private val width: Int,
    private val height: Int,
    private val hwid: String,
    private val devType: Int
) : (String) -> Unit {
    override fun invoke(imageUrl: String) {
        // The IconLoadedAction built from hwid and devType is handed to loadDeviceIcon, and it sets
        // this same view's local resource when invoked.
        context.loadDeviceIcon(targetView, imageUrl, width, height, IconLoadedAction(targetView, hwid, devType))
    }
}
