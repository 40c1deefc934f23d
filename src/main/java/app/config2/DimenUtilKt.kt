/*
 * Converts a dp value to pixels using the system-wide display metrics.
 */
package app.config2

import android.content.res.Resources
import android.util.TypedValue

fun Float.toPx() : Float {
    val r: Resources = Resources.getSystem()
    val dm = r.displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, dm)
}
