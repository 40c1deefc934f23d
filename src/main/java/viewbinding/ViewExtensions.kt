/*
 * Finds a child view by id and casts it to the reified type V.
 */
package viewbinding

import android.view.View
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat

inline fun <reified V : View> View.requireViewById2(@IdRes id: Int): V {
    return ViewCompat.requireViewById<View>(this, id) as V
}
