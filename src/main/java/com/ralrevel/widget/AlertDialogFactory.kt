/*
 * Implements a no-argument function type that yields an AlertDialog.
 */
package com.ralrevel.widget

import androidx.appcompat.app.AlertDialog

class AlertDialogFactory(owner:Any) : () -> AlertDialog {
     override fun invoke():AlertDialog{
            throw NullPointerException()
     }
}
