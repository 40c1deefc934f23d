/*
 * Turns a Drawable into PNG bytes. toPngBytes gets a Bitmap from toBitmap, which reuses a
 * BitmapDrawable's own bitmap or renders any other drawable onto a new ARGB_8888 bitmap, then
 * compresses the result to PNG in memory.
 */
package com.syvebex.installed_apps

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import java.io.ByteArrayOutputStream

/**
 * @Description Creating Bitmap From Drawable
 */
internal class DrawableUtil {
    companion object {
        /**
         * @Description convert [Drawable] to [Bitmap]
         * @param drawable [Drawable]
         */
        private fun toBitmap(drawable: Drawable): Bitmap {
            if (drawable is BitmapDrawable) {
                return drawable.bitmap
            }
            // The size comes from the intrinsic dimensions; a drawable with no intrinsic size
            // reports -1, and createBitmap throws IllegalArgumentException for such a width or
            // height.
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // The bounds start as an empty rectangle, so without setting them to the full canvas
            // nothing would be drawn into the bitmap.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }

        /**
         * @param drawable [Drawable]
         * @return png [ByteArray]
         */
        fun toPngBytes(drawable: Drawable): ByteArray {
            val bitmap = toBitmap(drawable)
            ByteArrayOutputStream().use { stream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                return stream.toByteArray()
            }
        }
    }
}
