/*
 * Decodes a drawable resource at its stored density so the bitmap keeps its stored pixel size.
 */
package bitmaps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.TypedValue

object BitmapLoader {
  /**
   * Decodes the resource at the density it is stored in, without scaling.
   */
  fun loadBitmap(
    context: Context,
    resId: Int,
  ): Bitmap {
    val value = TypedValue()
    // The raw stream is opened only so that TypedValue receives the resource's density. Decoding
    // goes through decodeResource.
    val inputStream = context.resources.openRawResource(resId, value)
    val density = value.density
    val options = BitmapFactory.Options()
    // Setting the target density equal to the stored density, with scaling off, prevents density
    // scaling.
    options.inTargetDensity = density
    options.inScaled = false
    var bitmap: Bitmap? = null
    try {
      bitmap = BitmapFactory.decodeResource(context.resources, resId, options)
    } finally {
      inputStream.close()
    }
    // Throws if decoding produced no bitmap.
    return bitmap!!
  }
}
