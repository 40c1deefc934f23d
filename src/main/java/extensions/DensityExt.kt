package extensions

import com.galtedex.core.utils.AppGlobals

/** These dp in pixels of this screen. */
fun Int.dpToPx(): Int = (this * AppGlobals.getContext().resources.displayMetrics.density + 0.5f).toInt()

/** Same as dpToPx. */
fun Int.dpToPixels(): Int = dpToPx()
