/*
 * Decodes an image from a content Uri in two passes so that large pictures load at reduced size. A
 * first stream reads only the pixel bounds into shared Options, calculateSampleSize turns those
 * bounds into a sample factor, and a second stream decodes the pixels with that factor. Any
 * exception, or a resolver that yields no stream, ends in a null result.
 */
package image2

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import kotlin.math.ceil

object BitmapLoader {
  @JvmStatic
  fun loadBitmap(contentResolver: ContentResolver, uri: Uri): Bitmap? {
    val options = BitmapFactory.Options()
    try {
      contentResolver.openInputStream(uri)?.use { inputStream ->
          options.inJustDecodeBounds = true
          BitmapFactory.decodeStream(inputStream, null, options)
          // Options is shared between both passes, so the sample size computed here and the reset
          // of inJustDecodeBounds carry into the second decode.
          options.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight)
          options.inJustDecodeBounds = false
        }
      return contentResolver.openInputStream(uri)?.use { inputStream ->
          BitmapFactory.decodeStream(inputStream, null, options)
        }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return null
  }

  private fun calculateSampleSize(width: Int, height: Int): Int {
    val deviceW = 1280.0
    var newW = width
    var newH = height
    // Odd dimensions are rounded up to even before the ratio is taken.
    if (newW % 2 == 1) newW += 1
    if (newH % 2 == 1) newH += 1
    // 比例值
    val scale = newW.coerceAtMost(newH).toFloat() / newW.coerceAtLeast(newH)
    if (scale <= 1.0f && scale > 9.0 / 16.0) {
      if (newW.coerceAtLeast(newH) < 1664) {
        return 1
      } else if (newW.coerceAtLeast(newH) < 4990) {
        return 2
      } else if (4991 <= newW.coerceAtLeast(newH) && newW.coerceAtLeast(newH) < 10240) {
        return 4
      } else {
        return newW.coerceAtLeast(newH) / deviceW.toInt()
      }
    } else if (scale <= 9.0 / 16.0 && scale > 0.5) {
      // Integer division can reach 0 for a long side under 1280, so it is raised to 1.
      return (newW.coerceAtLeast(newH) / deviceW.toInt()).let { if (it == 0) 1 else it }
    } else {
      // scale <= 0.5
      return ceil((newW.coerceAtLeast(newH) / (1280.0 / scale))).toInt()
    }
  }
}
