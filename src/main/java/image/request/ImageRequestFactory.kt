/*
 * Copies image request parameters into a new b_2.a_2 object and returns it. Optional geometry is
 * split into separate scalar fields, and the other arguments are assigned directly.
 */
package image.request

import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import p7.b_2

object ImageRequestFactory {

    @JvmStatic
    fun createRequest(
        componentAttribution: Map<String, Any>,
        shortcutAttribution: Map<String, Any>,
        dataSourceExtras: Map<String, Any>?,
        imageSourceExtras: Map<String, Any>?,
        viewportDimensions: Rect?,
        scaleType: String?,
        focusPoint: PointF?,
        imageExtras: Map<String, Any>?,
        callerContext: Any?,
        logWithHighSamplingRate: Boolean,
        mainUri: Uri?
    ): b_2.a_2 {
        return b_2.a_2().also {
            // A null rectangle leaves h and i at their defaults. Otherwise they get the width and
            // height, so Rect(10, 20, 110, 70) gives 100 and 50.
            viewportDimensions?.let { e ->
                it.h = e.width()
                it.i = e.height()
            }

            it.j = scaleType

            // A null focus point likewise leaves k and l untouched.
            focusPoint?.let { f ->
                it.k = f.x
                it.l = f.y
            }

            it.f = callerContext
            it.m = logWithHighSamplingRate
            it.g = mainUri

            // The nullable extras are assigned as given, including null.
            it.c = dataSourceExtras
            it.d = imageExtras
            it.b = shortcutAttribution
            it.a = componentAttribution
            it.e = imageSourceExtras
        }
    }

}
