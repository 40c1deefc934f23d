/*
 * Builds an unsynchronized lazy value; concurrent first reads may run the initializer repeatedly.
 */
package com.galtedex.core.utils

import kotlin.LazyThreadSafetyMode

fun <T> lazyOf(initializer: () -> T): Lazy<T> {
    return lazy(mode = LazyThreadSafetyMode.NONE, initializer = initializer)
}
