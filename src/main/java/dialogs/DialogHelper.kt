package dialogs

import android.app.Activity
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import resources6.StringRes2

/**
 * The leave confirmation of an edit screen: without unsaved edits the screen is left at once;
 * otherwise a dialog asks first and leaves on its confirm button. A resource id of 0 keeps the
 * default (no title, the common confirm and cancel texts).
 */
object DialogHelper {
    @JvmStatic
    fun showLeaveConfirm(
        activity: Activity,
        hasUnsavedChanges: Boolean,
        titleRes: Int,
        messageRes: Int,
        confirmRes: Int,
        cancelRes: Int,
        onLeave: () -> Unit,
    ) {
        if (!hasUnsavedChanges) {
            onLeave()
            return
        }
        val builder = CommonAlertDialog.Builder(activity).setMessage(messageRes)
        if (titleRes != 0) {
            builder.setMessageTitle(titleRes)
        }
        builder.setPositiveButton(if (confirmRes != 0) confirmRes else StringRes2.common_confirm) { _, _ -> onLeave() }
            .setNegativeButton(if (cancelRes != 0) cancelRes else StringRes2.common_cancel, null)
            .show()
    }
}
