/*
 * Hosts a Flutter page in a fragment. onViewCreated reads two values from urlParams: a status bar
 * color and a flag that turns on back-press forwarding. onResume then applies the stored color to
 * the activity's status bar, relying on onViewCreated having run first.
 */
package com.zalletia.frame.ui.base

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.mm.android.care.common.utils.StatusBarUtils

open class FlutterUrlFragment : FlutterBoostFragment() {
    /**
     * This is set in onViewCreated before onResume reads it, and it stays 0 when the param is
     * missing or is not an Int.
     */
    private var mStatusBarColor: Int = 0x000000

    companion object {
        const val STATUE_BAR_COLOR = "state_bar_color"
        val STATUS_BAR_HEIGHT = "statusBarHeight"
    }

    override fun onResume() {
        super.onResume()
        // Posting delays the call until the view's queue runs it, and the activity check avoids
        // requireActivity throwing if the fragment has been detached by then.
        view?.post {
            activity?.let {
                StatusBarUtils.setStatusBarColor(requireActivity(), mStatusBarColor, false, true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or non-Boolean value counts as false.
        val isDispatchBackPressed = urlParams?.get("dispatchBackPressed") as? Boolean
            ?: false
        mStatusBarColor = urlParams?.get(STATUE_BAR_COLOR) as? Int ?: 0x0
        if (isDispatchBackPressed) {
            // The callback is bound to viewLifecycleOwner, so it is removed with the view. As the
            // newest enabled callback, it takes back presses first.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        this@FlutterUrlFragment.onBackPressed()
                    }
                })
        }
    }
}
