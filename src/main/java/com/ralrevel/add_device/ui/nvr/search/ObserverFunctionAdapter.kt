package com.ralrevel.add_device.ui.nvr.search

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * LiveData observer wrapper backed by a function reference
 *
 * @property callback Function to invoke when data changes
 */
private class ObserverFunctionAdapter(
    private val callback: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = callback

    /**
     * Two adapters wrapping the same function compare equal, so equality and hashCode both come
     * from the wrapped callback.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }
}
