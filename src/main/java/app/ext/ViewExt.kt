package app.ext

import android.view.View

/** Shows the view (or hides it with GONE); when shown, runs block with it. */
inline fun <T : View> T?.setVisibleThen(show: Boolean, block: (T?) -> Unit) {
    this?.visibility = if (show) View.VISIBLE else View.GONE
    if (show) block(this)
}
