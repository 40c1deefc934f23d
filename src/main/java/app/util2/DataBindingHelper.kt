/*
 * Applies a DataBindingConfig to a binding in a fixed order: the lifecycle owner first, then the
 * main variable, then every extra parameter.
 */
package app.util2

import android.util.SparseArray
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.databinding.DataBindingConfig

object DataBindingHelper {
    fun bind(
        viewDataBinding: ViewDataBinding,
        dataBindingConfig: DataBindingConfig,
        lifecycleOwner: LifecycleOwner
    ) {
        // Setting the owner first lets LiveData-backed expressions observe from the first bind.
        viewDataBinding.lifecycleOwner = lifecycleOwner
        viewDataBinding.setVariable(
            dataBindingConfig.getVariable(),
            dataBindingConfig.getValue()
        )

        val bindingParams: SparseArray<Any> = dataBindingConfig.bindingParams
        // Extra params are set after the main variable, so a repeated key overrides it; an empty
        // array skips the loop.
        for (i in 0..<bindingParams.size()) {
            viewDataBinding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i))
        }
    }
}
