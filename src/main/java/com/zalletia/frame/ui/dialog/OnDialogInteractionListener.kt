package com.zalletia.frame.ui.dialog

/** Told when a dialog that loads its content first is ready to show, and when it is dismissed. */
interface OnDialogInteractionListener {
    fun show()

    fun dismiss()
}
