/*
 * Listener told about an action on the item at a given position, with the Context to act in.
 */
package app.callbacks

import android.content.Context

interface ItemActionListener {
    fun onItemAction(position: Int, context: Context)
}
