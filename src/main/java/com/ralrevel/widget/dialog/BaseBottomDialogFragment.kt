/*
 * Makes every bottom sheet shown by a subclass draggable and hideable, and dismisses the fragment
 * once the sheet reaches the hidden state. After the view is created, it finds the sheet container
 * inside the BottomSheetDialog, configures its BottomSheetBehavior and registers a state callback.
 */
package com.ralrevel.widget.dialog

import android.os.Bundle
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomDialogFragment : BottomSheetDialogFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast is to a nullable type, so a null dialog returns early, but a non-null dialog of
        // another type would throw.
        val dialog = dialog as BottomSheetDialog? ?: return
        val bottomSheet = dialog.findViewById<View>(
            R.id.design_bottom_sheet
        ) ?: return

        val behavior = BottomSheetBehavior.from(bottomSheet).apply {
            setDraggable(true)
            isHideable = true
        }

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // Without this, a sheet swiped fully away would leave the fragment showing
                    // with nothing visible.
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }
}
