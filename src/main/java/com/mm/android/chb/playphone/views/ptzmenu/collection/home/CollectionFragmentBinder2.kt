/*
 * Binds FragmentCollectionRefreshListBinding onto a Fragment's existing root view.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.FragmentCollectionRefreshListBinding

private class CollectionFragmentBinder2 : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        // requireView() throws when the fragment currently has no view, such as before
        // onCreateView.
        return FragmentCollectionRefreshListBinding.bind(fragment.requireView())
    }
}
