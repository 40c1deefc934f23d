package ext

import android.view.View
import com.galtedex.core.utils.AppGlobals

/** Shows the view, or hides it with GONE. */
fun View?.setVisible(show: Boolean) {
    this?.visibility = if (show) View.VISIBLE else View.GONE
}

/** Shows or hides (GONE) the given view. */
@JvmName("setViewVisible")
fun setVisible(view: View?, show: Boolean) = view.setVisible(show)

/** The app's string of this resource id. */
fun Int.getString(): String = AppGlobals.getContext().getString(this)
