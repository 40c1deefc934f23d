package com.mm.android.devicemodule.devicemanager_phone.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.mm.android.mobilecommon.entity.db.Channel
import com.mm.android.mobilecommon.utils.BitmapHelper
import com.mm.android.mobilecommon.utils.LogHelper
import com.mm.android.unifiedapimodule.ProviderManager
import com.squareup.picasso.Callback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Picasso load callback that falls back to decoding the local file at path when the loaded
 * thumbnail is almost all pure white or the load fails, then sets the decoded bitmap on the view
 * from the main thread.
 */
class FixWhiteThumbCallback(
    private val imageView: ImageView,
    private val path: String,
    private val channel: Channel?
) : Callback {

    private val tag = "FixWhiteCallback"
    /**
     * Fraction of pixels that must equal Color.WHITE for a bitmap to count as white; a 100x100
     * bitmap needs at least 9500 such pixels.
     */
    private val whiteThreshold = 0.95f

    override fun onSuccess() {
        checkWhiteBitmapAndReload(imageView, path, channel)
    }

    override fun onError(e: Exception?) {
        loadBitmapError(imageView, path, channel)
    }

    private fun checkWhiteBitmapAndReload(view: ImageView?, localUrl: String?, channel: Channel?) {
        if (view == null) {
            return
        }
        if (localUrl.isNullOrEmpty()) {
            return
        }

        // The bitmap is read after Picasso has set it, so this is the image the user currently
        // sees.
        val bitmap: Bitmap? = (view.drawable as BitmapDrawable?)?.bitmap
        LogHelper.i(
            tag,
            "device name = ${channel?.name}, load image success, origin bitmap is ${if (bitmap == null) "null" else "not null"}",
            null
        )
        // If the view's context is not a LifecycleOwner, no check runs and the view keeps the
        // Picasso image; otherwise the work is cancelled with that lifecycle.
        val lifecycleScope: LifecycleCoroutineScope? = (view.context as? LifecycleOwner)?.lifecycleScope
        // The full pixel scan and the file decode run on the IO dispatcher, not the main thread.
        lifecycleScope?.launch(Dispatchers.IO) {
            if (exceedsWhiteThreshold(bitmap)) {
                LogHelper.i(tag, "monitor white bitmap, use local file to create bitmap", null)
                // The decode targets the view's current width and height.
                val compactBitmap = BitmapHelper.getImageCompact(localUrl, view.width, view.height)
                LogHelper.i(
                    tag,
                    "decode local bitmap ${if (exceedsWhiteThreshold(compactBitmap)) "is white bitmap" else "is regular bitmap"}",
                    null
                )
                // If the decode yields null, the white image from Picasso stays in place.
                if (compactBitmap != null) {
                    // The ImageView may only be changed on the main thread.
                    withContext(Dispatchers.Main) {
                        // The toast shows only in debug mode and only when a channel was given.
                        if (ProviderManager.getDMSSMainProvider().isDebugMode() && channel != null) {
                            Toast.makeText(
                                view.context,
                                "${channel.name}缩略图白屏",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        view.setImageBitmap(compactBitmap)
                    }
                }
            }
        }
    }

    // A missing bitmap counts as white so that the local file is used instead
    private fun exceedsWhiteThreshold(bitmap: Bitmap?): Boolean {
        bitmap?.let {
            var whiteCount = 0
            it.apply {
                val rowNum = width // 图片宽度
                val colNum = height // 图片高度
                // Here i runs over x up to the width and j over y up to the height, matching
                // getPixel(x, y), so every pixel is read once.
                for (i in 0 until rowNum) {
                    for (j in 0 until colNum) {
                        val color = getPixel(i, j)
                        // Only exact opaque white matches; near-white pixels are not counted.
                        if (color == Color.WHITE) {
                            whiteCount++
                        }
                    }
                }
            }
            // Converting to float first keeps the division from truncating, so 9500 of 10000
            // pixels gives 0.95 rather than 0.
            val whiteRate = whiteCount * 1.0f / it.width / it.height
            LogHelper.i(tag, "whiteRate = $whiteRate", null)
            return whiteRate >= whiteThreshold
        }

        return true
    }

    private fun loadBitmapError(view: ImageView?, localUrl: String?, channel: Channel?) {
        if (view == null) {
            return
        }
        LogHelper.i(tag, "device name = ${channel?.name}, loadBitmapError", null)
        val lifecycleScope: LifecycleCoroutineScope? = (view.context as? LifecycleOwner)?.lifecycleScope
        // On error the whiteness check is skipped and the local file is decoded straight away,
        // with no empty-path check.
        lifecycleScope?.launch(Dispatchers.IO) {
            val compactBitmap = BitmapHelper.getImageCompact(localUrl, view.width, view.height)
            // When decoding fails, the view keeps whatever error state Picasso left.
            if (compactBitmap != null) {
                withContext(Dispatchers.Main) {
                    if (ProviderManager.getDMSSMainProvider().isDebugMode()) {
                        Toast.makeText(
                            view.context,
                            "直接加载本地图片文件",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    view.setImageBitmap(compactBitmap)
                }
            }
        }
    }
}
