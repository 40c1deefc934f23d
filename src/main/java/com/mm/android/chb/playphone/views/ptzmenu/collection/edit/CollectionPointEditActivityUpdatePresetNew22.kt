package com.mm.android.chb.playphone.views.ptzmenu.collection.edit

import android.view.View
import android.widget.TextView
import com.mm.android.mobilecommon.dialog.alert.AlertDialog
import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.mm.android.mobilecommon.entity.preset.ResultBean
import ids.StringRes2

internal fun handlePresetNewResult(
    activity: CollectionPointEditActivity,
    alertDialog: AlertDialog,
    item: PresetInfo,
    name: String,
    dormant: Boolean,
    errorTextView: TextView,
    updateBean: ResultBean?
) {
    // The progress dialog is dismissed for every outcome, including a null result, which falls to
    // the generic failure toast.
    activity.dismissProgress()
    when (updateBean?.code) {
        10000 -> {
            activity.showToast(StringRes2.updateSuccess)
            alertDialog.dismiss()
            // The local name is set before notifying, so the row shows it before the reload
            // completes.
            item.name = name
            CollectionPointEditActivity.getAdapter(activity)?.notifyDataSetChanged()

            if (item.presetFunction == "DormantLocation" && !dormant) {
                CollectionPointEditActivity.getSbDownloadAlert(activity)
            }

            activity.getData(false, true)
        }

        // the name was rejected: show the message inline in the dialog
        15001 -> {
            errorTextView.visibility = View.VISIBLE
            errorTextView.setText(StringRes2.nameInvalid)
        }

        // Only code 10000 dismisses the dialog. Rejection and failure keep it open for another
        // attempt.
        14009 -> {
            activity.showToast(StringRes2.updateRejected)
        }

        else -> {
            activity.showToast(StringRes2.updateFailed)
        }
    }
}
