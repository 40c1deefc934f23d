/*
 * Reports a cellular config save failure as false, and skips a null callback.
 */
package com.mm.android.deviceaddphone.viewmodel

fun saveCellularConfigFailure(callback: ((result: Boolean) -> Unit)?){
    callback?.invoke(false)
}
