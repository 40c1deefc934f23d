/*
 * Gives CommonDialog2 a shared button handler that ignores every click.
 */
package com.ralrevel.add_device.ui.result

import com.ralrevel.widget.dialog.CommonDialog2

object ConfirmDialogListener : CommonDialog2.DefenceHelper {
    override fun onButtonClick(dialog: CommonDialog2, which: Int) {}
}
