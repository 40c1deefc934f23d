package app.ext

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.galtedex.core.utils.AppGlobals
import java.util.Calendar

/** The size of a dimension resource in whole pixels. */
fun dimenToPixels(@DimenRes id: Int, context: Context = AppGlobals.getContext()): Int =
    context.resources.getDimensionPixelSize(id)

/** The same, called on the id: id.dimenToPixels(). */
@JvmName("dimenIdToPixels")
fun @receiver:DimenRes Int.dimenToPixels(context: Context = AppGlobals.getContext()): Int = dimenToPixels(this, context)

/** The exact size of this dimension resource in pixels. */
fun @receiver:DimenRes Int.dimenToFloat(context: Context = AppGlobals.getContext()): Float =
    context.resources.getDimension(this)

/** Sets the text size from a dimension resource, in pixels. */
fun TextView.setTextSizeRes(@DimenRes id: Int) = setTextSize(TypedValue.COMPLEX_UNIT_PX, id.dimenToFloat(context))

/** These dp in whole pixels of this screen. */
fun Int.dpToPixels(context: Context = AppGlobals.getContext()): Int =
    (this * context.resources.displayMetrics.density + 0.5f).toInt()

/** The colour of a colour resource. */
fun colorOf(@ColorRes id: Int, context: Context = AppGlobals.getContext()): Int =
    ContextCompat.getColor(context, id)

/** The same, called on the id: id.colorOf(context). */
@JvmName("colorIdOf")
fun @receiver:ColorRes Int.colorOf(context: Context = AppGlobals.getContext()): Int = colorOf(this, context)

/** The text of a string resource, called as stringOf(id) or id.stringOf(). */
@JvmName("resourceStringOf")
fun @receiver:StringRes Int.stringOf(context: Context = AppGlobals.getContext()): String = context.getString(this)

fun stringOf(@StringRes id: Int, context: Context = AppGlobals.getContext()): String = id.stringOf(context)

/** Compares the calendar days of two dates: negative, 0 on the same day, or positive. */
fun compareDate(first: Calendar, second: Calendar): Int {
    val year = first.get(Calendar.YEAR).compareTo(second.get(Calendar.YEAR))
    return if (year != 0) year else first.get(Calendar.DAY_OF_YEAR).compareTo(second.get(Calendar.DAY_OF_YEAR))
}
