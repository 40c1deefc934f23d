/*
 * Shows a short toast with a string resource's text from any Context.
 */
package org.jetbrains.anko

import android.content.Context
import android.widget.Toast

public fun Context.showToast(messageId: Int) {
    Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show()
}
