/*
 * Adapts a Kotlin lambda into a LiveData Observer that forwards each value to it.
 */
package com.zalletia.frame.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {

    /**
     * Equality uses the wrapped lambda, so two wrappers around the same lambda compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Hashes the same lambda that equals compares, which keeps the two consistent.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    /**
     * Passes the value through unchanged, null included.
     */
    override fun onChanged(data: Any?) {
        function.invoke(data)
    }
}
