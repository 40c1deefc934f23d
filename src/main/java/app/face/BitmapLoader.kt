/*
 * Loads an image from a content Uri as a downsampled Bitmap in two passes. A bounds-only decode
 * reads the source size, calculateSampleSize turns that size into an inSampleSize, and a second
 * stream on the same Uri decodes the pixels. The shared Options object carries the result from the
 * first pass to the second, so the passes must run in this order. Any exception prints its stack
 * trace and yields null.
 */
package app.face

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import kotlin.math.ceil

object BitmapLoader {

    /***
     *      规避内存问题 获取大尺寸图片
     */
    @JvmStatic
    fun loadBitmap(
        contentResolver: ContentResolver,
        uri: Uri
    ): Bitmap? {
        try {
            // 获取第一次缩放比
            return BitmapFactory.Options().let { options ->
                contentResolver.openInputStream(uri)?.use {
                    // With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight
                    // and allocates no pixels.
                    options.inJustDecodeBounds = true

                    BitmapFactory.decodeStream(it, null, options)

                    options.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight)

                    // Cleared so the second decode returns real pixels; the first stream is
                    // consumed, so a fresh stream is opened below.
                    options.inJustDecodeBounds = false
                }
                // 再进行缩放
                contentResolver.openInputStream(uri)?.use {
                    // This decode is the result of let; it is null if the stream cannot be opened,
                    // and if only the first open failed it runs with default options.
                    BitmapFactory.decodeStream(it, null, options)
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    /***
     *      计算图片采样比 1 -- n 稳定增长
     *      基准尺寸 1280
     */
    private fun calculateSampleSize(srcWidth: Int, srcHeight: Int): Int {

        var bitmapWidth = srcWidth
        var bitmapHeight = srcHeight

        // Odd sides are rounded up to even before the ratio is taken, e.g. 1279 becomes 1280.
        if (bitmapWidth % 2 == 1) bitmapWidth += 1
        if (bitmapHeight % 2 == 1) bitmapHeight += 1

        var sampleSize = 1

        val bitmapBig = bitmapWidth.coerceAtLeast(bitmapHeight)
        val bitmapSmall = bitmapWidth.coerceAtMost(bitmapHeight)

        // Short side over long side, so the ratio is in (0, 1]; 1920x1080 gives 0.5625.
        val ratio = bitmapSmall.toFloat() / bitmapBig

        val standardBitmapBig = 1280

        when {
            // 范围在 0.5625 (不含) - 1
            (ratio <= 1f && ratio > 0.5625f) -> {
                // Long sides under 1664 keep 1; for example 3000 gives 2, 6000 gives 4 and 12800
                // gives 12800 / 1280 = 10.
                if (bitmapBig >= 1664) {
                    if (bitmapBig < 4990) {
                        sampleSize = 2
                    } else if (bitmapBig in 4991..10239) {
                        sampleSize = 4
                    } else {
                        sampleSize = bitmapBig / standardBitmapBig
                    }
                }
            }

            // 范围在 0.5 (不含) - 0.5625
            (ratio <= 0.5625f && ratio > 0.5f) -> {
                // 1920x1080 falls here: 1920 / 1280 = 1, and a quotient of 0 is raised to 1.
                sampleSize = (bitmapBig / standardBitmapBig).let {
                    if (it == 0) {
                        1
                    } else {
                        it
                    }
                }
            }

            // 其他范围 => 按比例计算
            else -> {
                // This equals ceil(short side / 1280); 4000x1000 gives ratio 0.25, 1280 / 0.25 =
                // 5120, and ceil(4000 / 5120) = 1.
                sampleSize = ceil(bitmapBig.toDouble() / (standardBitmapBig / ratio.toDouble())).toInt()
            }
        }

        return sampleSize
    }
}
