package com.galtedex.core.utils

import kotlin.LazyThreadSafetyMode

/**
 * Creates a Lazy without synchronization (LazyThreadSafetyMode.NONE).
 */
fun <T> lazyNone(initializer: () -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE, initializer)

/**
 * The same, for callers that write LazyUtils.lazyNone { }.
 */
object LazyUtils {
    fun <T> lazyNone(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
}
