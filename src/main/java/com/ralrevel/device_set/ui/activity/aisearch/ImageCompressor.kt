/*
 * Converts an image file into a JPEG in the app cache directory and returns null when the file is
 * missing or cannot be decoded or written. It first decodes with power-of-two downsampling until
 * the longer side fits 8192 pixels, falling back to ImageDecoder on API 28+. It then rotates by
 * the EXIF orientation tag and paints any transparency onto white before compressing at quality
 * 92. Each step that makes a new bitmap recycles the one it was given.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.os.Build
import androidx.exifinterface.media.ExifInterface
import java.io.File

internal object ImageCompressor {
    private const val MAX_DIM = 8192
    private const val JPEG_QUALITY = 92

    fun compressToJpeg(context: Context, inputPath: String): File? {
        val file = File(inputPath)
        // Missing paths and directories return null before any decoding.
        if (!file.exists() || !file.isFile) return null

        val decodeOrigin = decodeScaled(inputPath) ?: return null
        var decodeFinalResult = decodeOrigin
        try {
            decodeFinalResult = rotateByExif(inputPath, decodeFinalResult)
            // JPEG stores no alpha, so transparent pixels are composited over white first instead
            // of being left to the encoder.
            if (decodeFinalResult.hasAlpha()) {
                decodeFinalResult = flattenToWhite(decodeFinalResult)
            }

            // The file name carries the current time in milliseconds.
            val outFile = File(context.cacheDir, "aisearch_jpeg_${System.currentTimeMillis()}.jpg")
            val ok = outFile.outputStream().use { out ->
                decodeFinalResult.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)
            }
            decodeFinalResult.recycle()
            // A failed compress deletes the partly written file.
            if (!ok) {
                outFile.delete()
                return null
            }
            return outFile
        } catch (e: Exception) {
            // decodeOrigin may already have been recycled by rotateByExif or flattenToWhite, hence
            // the check.
            if (!decodeOrigin.isRecycled) {
                decodeOrigin.recycle()
            }
        }
        return null
    }

    private fun decodeScaled(path: String): Bitmap? {
        // A bounds-only pass reads the dimensions without allocating pixels. A non-positive size
        // means BitmapFactory cannot read the format, so ImageDecoder is tried instead on API 28+.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) decodeWithImageDecoder(path) else null
        }

        val options = BitmapFactory.Options().apply {
            inSampleSize = calcSampleSize(bounds.outWidth, bounds.outHeight, MAX_DIM)
        }
        val bitmap = BitmapFactory.decodeFile(path, options)
        // A full decode can still return null after the bounds succeeded, so it gets the same
        // ImageDecoder fallback.
        return if (bitmap == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) decodeWithImageDecoder(path) else bitmap
    }

    private fun decodeWithImageDecoder(path: String): Bitmap? {
        return try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return null
            val source = ImageDecoder.createSource(File(path))
            ImageDecoder.decodeBitmap(source) { decoder, info, _ ->
                // 仅在超过上限时按比例降采样
                val sample = calcSampleSize(info.size.width, info.size.height, MAX_DIM)
                if (sample > 1) {
                    decoder.setTargetSampleSize(sample)
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Doubles the sample until the longer side divided by it fits maxDim. For 10000x6000 and 8192,
     * 10000/1 exceeds the limit, so the sample becomes 2, and 10000/2 = 5000 fits, giving 2. A
     * zero size gives 1.
     */
    private fun calcSampleSize(width: Int, height: Int, maxDim: Int): Int {
        var sample = 1
        val maxSize = maxOf(width, height)
        while (maxSize / sample > maxDim) {
            sample *= 2
        }
        return sample.coerceAtLeast(1)
    }

    private fun rotateByExif(path: String, bitmap: Bitmap): Bitmap {
        val degrees = readExifRotation(path)
        if (degrees == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // createBitmap may return the same instance, which must stay alive because it is returned.
        if (rotated != bitmap) {
            bitmap.recycle()
        }
        return rotated
    }

    private fun readExifRotation(path: String): Int {
        return try {
            val exif = ExifInterface(path)
            // Only the three pure rotations are handled; mirrored orientations, a missing tag and
            // any read error all give 0.
            when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: Exception) {
            0
        }
    }

    private fun flattenToWhite(src: Bitmap): Bitmap {
        val dst = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(dst)
        canvas.drawColor(android.graphics.Color.WHITE)
        canvas.drawBitmap(src, 0f, 0f, null)
        src.recycle()
        return dst
    }
}
