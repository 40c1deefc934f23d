package utils

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import ui.util.getAppColor
import ui.util.getDimenPixelSize

/** Colours and sizes of the app's resources, read through the design library's context. */
object DimensionUtils {
    fun getColor(@ColorRes colorId: Int): Int = getAppColor(colorId)

    fun getDimension(@DimenRes dimenId: Int): Int = getDimenPixelSize(dimenId)
}
