/*
 * Creates a FragmentWorkBenchBinding over the fragment's current root view, the same way
 * WorkbenchViewBinder1 does; requireView throws when the fragment has no view.
 */
package com.zalletia.frame.ui

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.zalletia.frame.databinding.FragmentWorkBenchBinding

class WorkbenchViewBinder2 : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        return FragmentWorkBenchBinding.bind(fragment.requireView())
    }
}
