package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import android.view.View
import android.widget.TextView

import com.mm.android.mobilecommon.dialog.alert.AlertDialog
import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.mm.android.mobilecommon.entity.preset.ResultBean

import resources.StringRes

private fun CollectionFragment.handleUpdatePresetResult(
    alertDialog: AlertDialog,
    item: PresetInfo,
    name: String,
    errorTextView: TextView,
    position: Int,
    result: ResultBean?,
) {
    // Progress is dismissed first for every outcome, including a null result, which falls to the
    // failure toast.
    dismissProgress()
    when (result?.code) {
        // The dialog stays open here, so the user can enter another name.
        15001 -> {
            errorTextView.visibility = View.VISIBLE
            errorTextView.setText(StringRes.has_same_name)
        }

        10000 -> {
            showToastInfo(StringRes.name_contacts_updated)
            alertDialog.dismiss()
            item.name = name
            mAdapter.notifyDataSetChanged()
        }

        // The item is removed from the adapter and the dialog closed without renaming.
        14009 -> {
            mAdapter.removeData(position)
            showToastInfo(StringRes.common_preset_point_deleted_text)
            alertDialog.dismiss()
            mAdapter.notifyDataSetChanged()
        }
        else -> showToastInfo(StringRes.name_contacts_update_failure)
    }
}
