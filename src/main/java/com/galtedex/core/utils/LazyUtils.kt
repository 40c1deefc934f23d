@file:JvmName("LazyUtils")

package com.galtedex.core.utils

import kotlin.LazyThreadSafetyMode

/**
 * Creates a Lazy without synchronization (LazyThreadSafetyMode.NONE).
 */
fun <T> lazyNone(initializer: () -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE, initializer)
