/*
 * Keeps at most one loading dialog open per helper: showing a new one first dismisses and forgets
 * the previous one.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils

import android.content.Context
import widget.LoadingDialog

class LoadingDialogHelper {
    private var dialog: LoadingDialog? = null

    fun showDialog(context: Context) {


        // Dismissing the old dialog first stops it staying on screen after its reference is
        // overwritten.
        if (dialog != null) {
            dismissDialog()
        }



        dialog = LoadingDialog(context)
        dialog!!.show()
    }




    fun dismissDialog() {
        dialog?.dismiss()
        // Clearing the field makes a second dismissDialog a no-op.
        dialog = null
    }
}
