/*
 * Pairs a fixed name with an icon that only this class can reassign.
 */
package app.ui

import android.graphics.drawable.Drawable

open class NamedIcon(
    val name: String,
    icon: Drawable?
) {
    var icon: Drawable? = icon
        private set
}
