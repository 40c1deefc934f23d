package app.ext

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.galtedex.core.utils.AppGlobals
import java.util.Calendar

/** The size of a dimension resource in whole pixels. */
fun dimenToPixels(@DimenRes id: Int, context: Context = AppGlobals.getContext()): Int =
    context.resources.getDimensionPixelSize(id)

/** These dp in whole pixels of this screen. */
fun Int.dpToPixels(context: Context = AppGlobals.getContext()): Int =
    (this * context.resources.displayMetrics.density + 0.5f).toInt()

/** The colour of a colour resource. */
fun colorOf(@ColorRes id: Int, context: Context = AppGlobals.getContext()): Int =
    ContextCompat.getColor(context, id)

/** The text of a string resource, called as stringOf(id) or id.stringOf(). */
@JvmName("resourceStringOf")
fun @receiver:StringRes Int.stringOf(context: Context = AppGlobals.getContext()): String = context.getString(this)

fun stringOf(@StringRes id: Int, context: Context = AppGlobals.getContext()): String = id.stringOf(context)

/** Compares the calendar days of two dates: negative, 0 on the same day, or positive. */
fun compareDate(first: Calendar, second: Calendar): Int {
    val year = first.get(Calendar.YEAR).compareTo(second.get(Calendar.YEAR))
    return if (year != 0) year else first.get(Calendar.DAY_OF_YEAR).compareTo(second.get(Calendar.DAY_OF_YEAR))
}
