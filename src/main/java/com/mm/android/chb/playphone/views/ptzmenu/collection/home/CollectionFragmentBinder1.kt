/*
 * Maps a Fragment to a FragmentCollectionRefreshListBinding bound onto that fragment's current
 * root view.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.FragmentCollectionRefreshListBinding

private class CollectionFragmentBinder1 : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        // Throws unless the fragment's view already exists.
        return FragmentCollectionRefreshListBinding.bind(fragment.requireView())
    }
}
