/*
 * Forwards the error code to the optional error callback, if one is set.
 */
package com.mm.android.deviceaddphone.viewmodel

inline fun ARCCellularStatusLambda3(
    noinline errorCallback: Function1<Int, Unit>?,
    err: Int
) {
    errorCallback?.invoke(err)
}
