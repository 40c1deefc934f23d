/*
 * Routes the system back button through handleBackPressed, which pops the navigation back stack
 * and finishes the activity when nothing is left to pop.
 */
package com.mm.android.mobilecommon.navigation

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.mm.android.mobilecommon.base.BaseFragment

abstract class BaseNavFragment : BaseFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is dropped with the view and does not pile
        // up when onViewCreated runs again.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPressed()
            }
        })
    }

    open fun handleBackPressed() {
        if (!findNavController().popBackStack()) {
            requireActivity().finish()
        }
    }
}
