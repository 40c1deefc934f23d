/*
 * Reports whether a possibly null Activity is still usable for UI work.
 */
package com.ralrevel.extensions

import android.app.Activity

/**
 * 判断对应的页面是否存活
 */
fun Activity?.isAlive(): Boolean {
    if (this == null) return false
    return !this.isFinishing && !this.isDestroyed
}
