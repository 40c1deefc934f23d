/*
 * Reports a cellular config save error as false, and skips a null callback.
 */
package com.mm.android.deviceaddphone.viewmodel

fun saveCellularConfigError(callback: ((result: Boolean) -> Unit)?){
    callback?.invoke(false)
}
