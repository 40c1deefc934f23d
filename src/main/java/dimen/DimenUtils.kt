package dimen

import android.content.Context
import androidx.annotation.DimenRes

/** A dimension resource of the app, in pixels. */
object DimenUtils {
    fun getDimension(context: Context, @DimenRes id: Int): Float = context.resources.getDimension(id)
}
