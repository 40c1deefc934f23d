/*
 * Adapts a function that takes a nullable value into a LiveData Observer, so that two wrappers of
 * the same function compare equal.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * ✅ 将函数包装为 Observer，按所包装的函数比较相等
 */
internal class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T?) = function(t)
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Matches any Observer that is also a FunctionAdapter with an equal delegate, and hashCode
     * follows the same function.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
                this.getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()
}
