package org.jetbrains.anko

import android.content.Context

/**
 * Returns the dimension value for a given dimension resource ID.
 *
 * @param resource The resource ID of a dimension.
 * @return Dimension value.
 */
fun Context.getDimensionPixelSize2(resource: Int): Int = resources.getDimensionPixelSize(resource)
