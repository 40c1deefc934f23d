/*
 * A bottom sheet whose site id comes from the arguments that newInstance sets. The handle button
 * opens the pending task page by URL with that id and then dismisses the sheet; the close icon
 * only dismisses it.
 */
package com.zalletia.frame.ui.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.prirodex.PageRouter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalletia.frame.R
import com.zalletia.frame.databinding.DialogHandleMalfunctionBinding

/**
 * Bottom sheet telling that a site has malfunctions: the handle button opens the site's pending
 * tasks page, the close icon dismisses it.
 */
class BottomMalfunctionDialog : BottomSheetDialogFragment() {

    /**
     * The view is inflated here and bound in onViewCreated, so no binding is held after the view
     * is gone.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_handle_malfunction, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogHandleMalfunctionBinding.bind(view)
        binding.ivDelete.setOnClickListener { dismiss() }
        binding.btnHandle.setOnClickListener {
            val siteId = arguments?.getString(KEY_SITE_ID)
            // A missing site id is sent as an empty string, because the map's type does not allow
            // null values.
            PageRouter.openPageByUrl(requireContext(), "ecloud://flutterPage/PendingTaskWidget", mapOf<String, Any>("siteId" to (siteId ?: "")))
            dismiss()
        }
    }

    companion object {
        private const val KEY_SITE_ID = "siteId"

        /**
         * Create the dialog through this factory so the id is kept in the arguments bundle when
         * the fragment is recreated. A null id is stored as null.
         */
        fun newInstance(siteId: String?) = BottomMalfunctionDialog().apply {
            arguments = bundleOf(KEY_SITE_ID to siteId)
        }
    }
}
