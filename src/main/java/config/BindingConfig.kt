package config

import android.util.SparseArray

/**
 * A data-binding page's binding: the layout it inflates, the variable that takes its state, and
 * further variables (variable id to value) that DataBindingBinder sets after it.
 */
class BindingConfig(val layoutId: Int, private val variableId: Int, private val variableValue: Any?) {
    private val bindingParams = SparseArray<Any>()

    fun getVariableId(): Int = variableId

    fun getVariableValue(): Any? = variableValue

    fun getBindingParams(): SparseArray<Any> = bindingParams

    fun addBindingParam(variableId: Int, value: Any): BindingConfig {
        bindingParams.put(variableId, value)
        return this
    }
}
