/*
 * Adapts a Kotlin function into a lifecycle Observer that passes each value to it, with equality
 * and hashing taken from the wrapped function.
 */
package com.mm.android.deviceaddphone.p_softap

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Matches only another Observer adapter whose wrapped function is equal, so two wrappers
        // of one function count as the same observer.
        if (other is Observer<*> && other is FunctionAdapter) return getFunctionDelegate() == other.getFunctionDelegate()
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
