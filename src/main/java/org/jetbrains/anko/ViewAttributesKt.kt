package org.jetbrains.anko

import android.widget.ImageView
import android.widget.TextView

fun TextView.enabled(enabled: Boolean) {
  setEnabled(enabled)
}

fun ImageView.imageResource(src: Int) {
  setImageResource(src)
}

/**
 * color is a packed ARGB value, not a color resource ID.
 */
fun TextView.textColor(color: Int) {
  setTextColor(color)
}
