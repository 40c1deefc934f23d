/*
 * Creates the workbench view binding from a fragment's existing root view, just as
 * WorkbenchBindingFactory1 does.
 */
package com.zalletia.frame.ui

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.zalletia.frame.databinding.FragmentWorkBenchBinding

class WorkbenchBindingFactory2 : Function1<Fragment, ViewBinding> {

    override fun invoke(fragment: Fragment): ViewBinding {
        // requireView throws unless the fragment currently has a view.
        return FragmentWorkBenchBinding.bind(fragment.requireView())
    }


}
