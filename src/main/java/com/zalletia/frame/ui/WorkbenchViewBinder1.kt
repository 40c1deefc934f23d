/*
 * Binds the fragment's existing root view to FragmentWorkBenchBinding; requireView throws if
 * called before the view is created or after it is destroyed.
 */
package com.zalletia.frame.ui

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.zalletia.frame.databinding.FragmentWorkBenchBinding

class WorkbenchViewBinder1 : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        return FragmentWorkBenchBinding.bind(fragment.requireView())
    }
}
