package app.ext

import com.galtedex.core.utils.AppGlobals

/** The text of a string resource id, read with the application context. */
fun Int.getString(): String = AppGlobals.getContext().getString(this)
