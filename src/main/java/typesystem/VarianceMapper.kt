/*
 * Converts Variance to TypeVariance; Java calls it as a static method of VarianceMapper.
 */
@file:JvmName("VarianceMapper")

package typesystem

import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance

fun Variance.toTypeVariance(): TypeVariance {
    // An exhaustive when with no else, so a new Variance constant stops compilation here until it
    // is mapped.
    return when (this) {
        Variance.INVARIANT -> TypeVariance.INV
        Variance.IN_VARIANCE -> TypeVariance.IN
        Variance.OUT_VARIANCE -> TypeVariance.OUT
    }
}
