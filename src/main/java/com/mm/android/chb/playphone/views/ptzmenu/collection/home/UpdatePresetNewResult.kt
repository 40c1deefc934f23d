package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import android.view.View
import android.widget.TextView
import ids.StringRes2
import com.mm.android.mobilecommon.dialog.alert.AlertDialog
import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.mm.android.mobilecommon.entity.preset.ResultBean

internal fun handleUpdatePresetResult(
    viewModel: CollectionFragment,
    alertDialog: AlertDialog,
    preset: PresetInfo,
    newTitle: String,
    errorMsgTextView: TextView,
    position: Int,
    basic: ResultBean?
) {
    // The progress indicator is dismissed for every outcome, including a null result.
    viewModel.dismissProgressDialog()
    when (basic?.code) {
        10000 -> {
            viewModel.showToastInfo(StringRes2.preset_modify_success)
            alertDialog.dismiss()
            // The local name changes only after the success code. The dialog stays open on other
            // failures so the user can retry.
            preset.name = newTitle
            viewModel.mAdapter.notifyDataSetChanged()
        }
        15001 -> {
            errorMsgTextView.visibility = View.VISIBLE
            errorMsgTextView.setText(StringRes2.preset_name_error)
        }
        14009 -> {
            // Removes the item at this position and closes the dialog, instead of renaming it.
            viewModel.mAdapter.removeData(position)
            viewModel.showToastInfo(StringRes2.preset_removed)
            alertDialog.dismiss()
            viewModel.mAdapter.notifyDataSetChanged()
        }
        else -> {
            viewModel.showToastInfo(StringRes2.preset_modify_failed)
        }
    }
}
