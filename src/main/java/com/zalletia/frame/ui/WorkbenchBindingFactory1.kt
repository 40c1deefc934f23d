/*
 * Creates the workbench view binding from a fragment's already inflated root view.
 */
package com.zalletia.frame.ui

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.zalletia.frame.databinding.FragmentWorkBenchBinding

class WorkbenchBindingFactory1 : Function1<Fragment, ViewBinding> {

    override fun invoke(fragment: Fragment): ViewBinding {
        // requireView throws if called before the fragment's view exists or after it is destroyed.
        return FragmentWorkBenchBinding.bind(fragment.requireView())
    }


}
