/*
 * Function object handed to LazyViewBindingProperty: given the filter view, it finds the view with
 * the stored root id and binds CommonLayoutItemFilterBinding to it.
 */
package com.mm.android.mobilecommon.widget.filter

import android.view.ViewGroup
import androidx.annotation.IdRes
import com.mm.android.mobilecommon.databinding.CommonLayoutItemFilterBinding
import viewbinding.requireViewById2

class ComplexItemFilterViewBindingFactory(@IdRes private val viewBindingRootId: Int) : (ViewGroup) -> CommonLayoutItemFilterBinding {

    override fun invoke(viewGroup: ViewGroup): CommonLayoutItemFilterBinding {
        return CommonLayoutItemFilterBinding.bind(viewGroup.requireViewById2(viewBindingRootId))
    }
}
