/*
 * Wraps a Kotlin function as View.OnClickListener and hands it the clicked view unchanged.
 */
package org.jetbrains.anko

import android.view.View

internal class FunctionClickListener(private val function: (View?) -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        function(v)
    }
}
