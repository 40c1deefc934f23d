/*
 * Invokes the optional callback with 0, false and false as a fixed result.
 */
package com.mm.android.deviceaddphone.viewmodel

inline fun ARCCellularStatusLambda2(
    noinline callback: Function3<Int, Boolean, Boolean, Unit>?
) {
    callback?.invoke(0, false, false)
}
