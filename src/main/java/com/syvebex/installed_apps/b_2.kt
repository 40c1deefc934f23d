/*
 * Turns an Android Drawable into PNG-encoded bytes: b gets a Bitmap from a, compresses it into an
 * in-memory stream and returns the bytes.
 */
package com.syvebex.installed_apps

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import java.io.ByteArrayOutputStream

internal class b_2 {

    companion object {
        /** Converts a Drawable to a Bitmap at its intrinsic size, reusing the bitmap of a BitmapDrawable. */
        private fun a(drawable: Drawable): Bitmap {
            if (drawable is BitmapDrawable) {
                // A BitmapDrawable gives back its existing bitmap, so its size and config are
                // kept.
                return drawable.bitmap
            }

            // Original intrinsic size (no scaling!)
            val w = drawable.intrinsicWidth
            val h = drawable.intrinsicHeight

            val config = Bitmap.Config.ARGB_8888
            // createBitmap throws if the intrinsic width or height is zero or negative, as it is
            // for drawables with no intrinsic size.
            val bmp = Bitmap.createBitmap(w, h, config)
            val canvas = Canvas(bmp)
            // draw paints only inside the bounds, so they are set to cover the whole bitmap first.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bmp
        }

        fun b(drawable: Drawable): ByteArray {
            val bitmap = a(drawable)

            return ByteArrayOutputStream().use {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                it.toByteArray()
            }
        }
    }

}
