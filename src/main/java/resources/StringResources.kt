package resources

import androidx.annotation.StringRes
import com.galtedex.core.utils.AppContext

/**
 * The string of a resource id, read through the application context.
 */
fun getStringRes(@StringRes resId: Int): String = AppContext.get().getString(resId)
