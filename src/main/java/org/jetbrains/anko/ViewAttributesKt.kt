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

/**
 * The same colour as a property (callers write `view.textColor = color`); reading gives the
 * current default text colour.
 */
var TextView.textColor: Int
  get() = currentTextColor
  set(color) = setTextColor(color)

/**
 * The image resource as a property (callers write `view.imageResource = resId`); an ImageView keeps
 * no resource id to read back.
 */
var ImageView.imageResource: Int
  get() = throw UnsupportedOperationException("ImageView.imageResource has no getter")
  set(src) = setImageResource(src)
