/*
 * Sets a lambda as this view's click listener by wrapping it in FunctionClickListener.
 */
package org.jetbrains.anko

import android.view.View

public fun View.onClick(l: (View?) -> Unit) {
  setOnClickListener(FunctionClickListener(l))
}
