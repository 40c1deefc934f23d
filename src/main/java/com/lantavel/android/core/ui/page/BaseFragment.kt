/*
 * Base fragment giving subclasses view models scoped to the fragment through one
 * FragmentScopeProvider per instance.
 */
package com.lantavel.android.core.ui.page

import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.page.DataBindingFragment
import scope.FragmentScopeProvider

abstract class BaseFragment : DataBindingFragment() {
    private val viewModelProvider: FragmentScopeProvider = FragmentScopeProvider()

    protected fun <T : ViewModel> obtainViewModel(modelClass: Class<T>): T {
        return viewModelProvider.getFragmentScopeViewModel(this, modelClass)
    }
}
