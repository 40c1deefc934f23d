/*
 * Shows a Flutter page in a bottom sheet that cannot be dragged, opens fully expanded and is 88%
 * of the window height tall. The sheet's own view is a container. A cached-engine
 * FlutterBoostFragment tagged "Site" is placed into it once, with the site and device ids from the
 * arguments passed as URL params. A FlutterBoost event listener closes the sheet. When that event
 * carries a true result, the site list is refreshed through the activity's MainViewModel and
 * onMoveSiteSuccess is called. The listener is added in onViewCreated and removed in
 * onDestroyView.
 */
package com.zalletia.frame.ui.widgets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import com.zalletia.frame.ui.MainViewModel
import com.zalletia.frame.utils.getWidowHeight
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.ListenerRemover
import com.idlefish.flutterboost.containers.FlutterBoostFragment

class BottomSiteDialogFragment : BottomSheetDialogFragment() {

    /**
     * Handle that FlutterBoost returns when the dismiss listener is added; it is used to remove
     * that listener once the view is gone.
     */
    private var listenerRemover: ListenerRemover? = null

    /**
     * Id given to the container view; onSaveInstanceState saves it so that a recreated sheet
     * reuses it.
     */
    private var containerId = View.NO_ID

    companion object {
        private const val KEY_SITE_ID = "excludeSiteId"
        private const val KEY_DEVICE_ID = "deviceId"
        private const val KEY_CONTAINER_ID = "containerId"
        /**
         * Create the sheet through this function so that both ids reach onViewCreated as
         * arguments.
         */
        fun newInstance(siteId: String, deviceId: String) = BottomSiteDialogFragment().apply {
            this.arguments = Bundle().apply {
                putString(KEY_SITE_ID, siteId)
                putString(KEY_DEVICE_ID, deviceId)
            }
        }
    }

    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Called after a successful move, once the sheet has been dismissed. It is a plain field and
     * not part of the arguments, so a recreated fragment starts with it null.
     */
    var onMoveSiteSuccess: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            // With dragging off, the sheet closes only through the dialog itself or the Flutter
            // event.
            dialog.behavior.apply {
                isDraggable = false
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentContainerView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (getWidowHeight(this@BottomSiteDialogFragment) * 0.88f).toInt()
            )
            // The Flutter fragment is placed into this container by id, so the id is generated at
            // runtime and kept across recreation.
            id = savedInstanceState?.getInt(KEY_CONTAINER_ID, View.NO_ID)
                ?.takeIf { it != View.NO_ID } ?: ViewCompat.generateViewId()
            containerId = id
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Before onCreateView has run, the id is still NO_ID and nothing is stored.
        if (containerId != View.NO_ID) {
            outState.putInt(KEY_CONTAINER_ID, containerId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listenerRemover?.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment manager has already restored the "Site" fragment, so
        // adding it again would stack a second Flutter page.
        if (childFragmentManager.findFragmentByTag("Site") == null) {
            val arguments = this.arguments
            val params = mapOf(
                KEY_SITE_ID to (arguments?.getString(KEY_SITE_ID, "") ?: ""),
                KEY_DEVICE_ID to arguments?.getString(KEY_DEVICE_ID, "")
            )
            childFragmentManager.beginTransaction()
                .replace(
                    view.id,
                    FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterBoostFragment::class.java)
                        .url("ecloud://flutterPage/MoveDeviceSiteWidget")
                        .urlParams(params).build<FlutterBoostFragment>(),
                    "Site"
                ).commit()
        }
        // A new listener is added each time the view is created, and onDestroyView removes the one
        // held here.
        listenerRemover = FlutterBoost.instance().addEventListener("dismissMoveToOtherSiteDialog") { _, arguments ->
            dismiss()
            // A missing or non-Boolean result counts as not moved, so nothing is refreshed.
            val result = arguments?.get("result") as? Boolean
            if (result == true) {
                // 拉取一次，确保一致
                mainViewModel.refreshSite(showSiteLoading = false)
                onMoveSiteSuccess?.invoke()
            }
        }
    }

}
