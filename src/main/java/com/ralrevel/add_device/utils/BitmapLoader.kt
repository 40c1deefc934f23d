/*
 * Decodes an image from a content URI into a Bitmap, optionally capped so neither side exceeds
 * maxSize. loadBitmap opens the stream twice. The first pass decodes bounds only, filling outWidth
 * and outHeight, which calculateInSampleSize turns into a power-of-two subsample. The second pass
 * does the real decode, and an exact scale-down follows when the subsampled result is still larger
 * than maxSize.
 */
package com.ralrevel.add_device.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

object BitmapLoader {

    /**
     * Doubles sampleSize while both half-dimensions divided by it stay at or above the request, so
     * the decoded image never drops below the requested size. Example: 4000x3000 with 1000 gives
     * halves 2000 and 1500; at 1 both pass and it becomes 2; at 2, 1500/2=750 is below 1000, so it
     * stops at 2 and decodes 2000x1500.
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        val height = options.outHeight
        val width = options.outWidth
        var sampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while ((halfHeight / sampleSize) >= reqHeight && (halfWidth / sampleSize) >= reqWidth) {
                sampleSize *= 2
            }
        }
        return sampleSize
    }

    /**
     * 解码图片；若传入 [maxSize]，按其做预缩放，减轻大图解码与像素拷贝。
     * 无法解码 URI 时返回 null。
     */
    fun loadBitmap(context: Context, uri: Uri?, maxSize: Int?): Bitmap? {
        if (uri == null) return null
        return try {
            val resolver: ContentResolver = context.contentResolver
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            resolver.openInputStream(uri).use { input ->
                BitmapFactory.decodeStream(input, null, options)
            }
            if (maxSize != null) {
                options.inSampleSize = calculateInSampleSize(options, maxSize, maxSize)
            }
            // When maxSize is null, inSampleSize keeps the Options default of 0, so it is forced
            // to 1 to decode at full size.
            if (options.inSampleSize <= 0) {
                options.inSampleSize = 1
            }
            options.inJustDecodeBounds = false
            // A fresh stream is opened because the bounds pass consumed the first one; a null
            // decode result makes the whole call return null.
            var bitmap = resolver.openInputStream(uri).use { input ->
                BitmapFactory.decodeStream(input, null, options)
            } ?: return null

            if (maxSize != null) {
                val width = bitmap.width
                val height = bitmap.height
                if (width > maxSize || height > maxSize) {
                    // The smaller ratio keeps the aspect ratio and fits both sides. Example:
                    // 2000x1500 with maxSize 1000 gives scale 0.5, so the output is 1000x750.
                    val scale = minOf(maxSize.toFloat() / width, maxSize.toFloat() / height)
                    val target = Bitmap.createScaledBitmap(
                        bitmap,
                        Math.round(width * scale),
                        Math.round(height * scale),
                        true
                    )
                    bitmap = target
                }
            }
            bitmap
        } catch (e: Exception) {
            // Any failure, such as openInputStream throwing for an unreadable URI, is logged and
            // yields null instead of propagating.
            e.printStackTrace()
            null
        }
    }
}
