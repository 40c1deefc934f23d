package app.json

import android.content.Context
import android.view.View
import android.view.ViewGroup

object LayoutHelper {
    /**
     * Converts a dp value to px based on the current device density.
     *
     * @param context The context to get the resources.
     * @param dpValue The dp value to convert.
     * @return The equivalent value in px.
     */
    fun dpToPx(context: Context, dpValue: Float): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 rounds positive results to the nearest pixel. For example, 10dp at density
        // 2.75 gives 27.5 + 0.5, truncated to 28.
        return (dpValue * density + 0.5f).toInt()
    }

    fun setTopMargin(view: View?, topMargin: Int) {
        if (view == null) return
        val layoutParams = view.layoutParams
        // Views whose params lack margins are left unchanged.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = topMargin
            // Reassigning the params makes the view request a new layout, so the margin takes
            // effect.
            view.layoutParams = layoutParams
        }
    }
}
