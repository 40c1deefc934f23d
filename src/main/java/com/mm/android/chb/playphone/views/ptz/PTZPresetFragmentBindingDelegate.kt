/*
 * Caches the fragment's view binding: it binds the fragment's view on first access and drops the
 * binding when the view lifecycle is destroyed.
 */
package com.mm.android.chb.playphone.views.ptz

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.mm.android.chb.playmodule.databinding.PlayPreviewPtzPresetPopViewNewBinding

class PTZPresetFragmentBindingDelegate(private val fragment: Fragment) :
    DefaultLifecycleObserver {
    private var fragmentBinding: PlayPreviewPtzPresetPopViewNewBinding? = null

    fun getValue(thisRef: Fragment): PlayPreviewPtzPresetPopViewNewBinding {
        // requireView() throws if there is no view, so this must not be called before the view is
        // created.
        return fragmentBinding ?: PlayPreviewPtzPresetPopViewNewBinding.bind(fragment.requireView())
            .also {
                // The binding is cached and this observer registered only while the view lifecycle
                // is not DESTROYED. Otherwise a fresh binding is returned on each call.
                if (fragment.viewLifecycleOwner.lifecycle.currentState
                        .isAtLeast(Lifecycle.State.INITIALIZED)
                ) {
                    fragment.viewLifecycleOwner.lifecycle.addObserver(this)
                    fragmentBinding = it
                }
            }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Clearing here means a new view gets a new binding rather than the one tied to the
        // destroyed view.
        fragmentBinding = null
    }
}
