/*
 * Builds Drawables from ImageResource values and reports which resources it supports.
 */
package imagedrawable

import android.graphics.drawable.Drawable
import image.ImageResource

interface DrawableProvider {
    fun createDrawable(image: ImageResource): Drawable
    fun canProvide(image: ImageResource): Boolean
}
