/*
 * Converts dp to pixels using the screen density, and sets a view's top margin in dp only when the
 * view is non-null and has margin layout params.
 */
package app.osd

import android.content.Context
import android.view.View
import android.view.ViewGroup

object DimensionHelper {
    fun dpToPx(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // plus 0.5, which truncates to 28px.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun View?.setTopMarginDp(topDp: Int) {
        val params = this?.layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            params.topMargin = dpToPx(this!!.context, topDp.toFloat())
            this?.layoutParams = params
        }
    }

}
