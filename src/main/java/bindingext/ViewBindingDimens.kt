package bindingext

import androidx.viewbinding.ViewBinding

/** The pixel size of a dimension resource, read through the binding's root view. */
fun ViewBinding.dimenPx(id: Int): Int = root.resources.getDimensionPixelSize(id)
