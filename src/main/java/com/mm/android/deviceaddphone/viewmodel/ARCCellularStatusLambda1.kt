/*
 * Passes the SIM type and current values of both BooleanRef holders to the optional callback.
 */
package com.mm.android.deviceaddphone.viewmodel

import kotlin.jvm.internal.Ref.BooleanRef

inline fun ARCCellularStatusLambda1(
    noinline callback: Function3<Int, Boolean, Boolean, Unit>?,
    supSIMType: Int,
    hasSIM1: BooleanRef,
    hasSIM2: BooleanRef
) {
    callback?.invoke(supSIMType, hasSIM1.element, hasSIM2.element)
}
