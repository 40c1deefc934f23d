package com.mm.android.devicemodule.devicemanager_phone.widget

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.mm.android.devicemodule.R
import resources6.StringRes2

/**
 * Tells the user that this function needs the app updated first (shown instead of the sharing and
 * trusteeship pages on the platform that does not offer them yet). Its one button closes it.
 */
class UpdateTipDialog(private val tipContext: Context) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(tipContext)
            .setMessage(R.string.device_module_update_app_tip)
            .setPositiveButton(StringRes2.common_confirm) { _, _ -> dismiss() }
            .create()
    }
}
