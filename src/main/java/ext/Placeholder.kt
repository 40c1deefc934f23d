package ext

import androidx.core.content.ContextCompat
import com.galtedex.core.utils.AppGlobals

/** The pixel size (intrinsic width) of the placeholder image with this drawable id: an icon that replaces it loads at that size. */
fun Int.placeholder(): Int = ContextCompat.getDrawable(AppGlobals.getContext(), this)?.intrinsicWidth ?: 0
