/*
 * Adapts a Kotlin function to a LiveData Observer, handing each changed value straight to that
 * function.
 */
package com.zalletia.frame.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class WorkbenchFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    /**
     * Equality and hash code both come from the wrapped function, so two adapters around the same
     * function compare equal; anything that is not both an Observer and a FunctionAdapter is
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        val thisFunctionDelegate = getFunctionDelegate()
        val otherFunctionDelegate =
            if (other is Observer<*> && other is FunctionAdapter) other.getFunctionDelegate() else return false
        return thisFunctionDelegate == otherFunctionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: Any?) {
        function(t)
    }
}
