/*
 * Reports whether a possibly null Fragment is added, attached and not being removed.
 */
package com.ralrevel.extensions

import androidx.fragment.app.Fragment

/**
 * 判断对应的页面是否存活
 */
fun Fragment?.isAlive(): Boolean {
    if (this == null) return false
    return this.isAdded && !this.isDetached && !this.isRemoving
}
