/*
 * Copies the caller's viewport, scale, focus, context, URI and extras maps into a new
 * ShareViewState.Builder and returns it unbuilt.
 */
package app.preview.util

import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri

import viewstate.ShareViewState

object PreviewInfoFactory {
    @JvmStatic
    fun createParams(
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
        mainUri: Uri?,
    ): ShareViewState.Builder {
        val builder = ShareViewState.Builder().apply {
            // Only a non-null Rect sets the size, e.g. Rect(0, 0, 1080, 720) gives 1080 by 720; a
            // null Rect leaves both at the Builder's own values.
            viewportDimensions?.let {
                viewportWidth = it.width()
                viewportHeight = it.height()
            }
            // Unlike viewport and focus, scaleType and the maps below are assigned even when null.
            this.scaleType = scaleType
            // A null point leaves focusX and focusY untouched.
            focusPoint?.let {
                focusX = it.x
                focusY = it.y
            }
            this.callerContext = callerContext
            this.logWithHighSamplingRate = logWithHighSamplingRate
            this.mainUri = mainUri
            this.dataSourceExtras = dataSourceExtras
            this.imageExtras = imageExtras
            this.shortcutAttribution = shortcutAttribution
            this.componentAttribution = componentAttribution
            this.imageSourceExtras = imageSourceExtras
        }
        return builder
    }
}
