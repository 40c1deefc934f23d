/*
 * Does the same as RefreshListBindingFactory: binds the refresh-list layout to the fragment's
 * current view, which must already exist or requireView() throws.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.FragmentCollectionRefreshListBinding

class RefreshListBindingFactoryAlt : (Fragment) -> ViewBinding {

    override fun invoke(fragment: Fragment): ViewBinding {
        return FragmentCollectionRefreshListBinding.bind(fragment.requireView())
    }

}
