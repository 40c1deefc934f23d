/*
 * Applies a BindingConfig to a ViewDataBinding: it sets the lifecycle owner, then the main
 * variable, then each extra variable from the config's binding params.
 */
package convert

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import config.BindingConfig

internal object DataBindingBinder {
    fun bindDataBinding(
        viewDataBinding: ViewDataBinding, dataBindingConfig: BindingConfig,
        lifecycleOwner: LifecycleOwner
    ) {
        viewDataBinding.lifecycleOwner = lifecycleOwner
        viewDataBinding.setVariable(dataBindingConfig.getVariableId(), dataBindingConfig.getVariableValue())
        val array = dataBindingConfig.getBindingParams()


        // Walks the params by position from 0 until size(), so empty params bind nothing extra; a
        // key equal to the main variable id replaces that value, since it is set later.
        for (index in 0 until array.size()) {
            viewDataBinding.setVariable(array.keyAt(index), array.valueAt(index))
        }
    }
}
