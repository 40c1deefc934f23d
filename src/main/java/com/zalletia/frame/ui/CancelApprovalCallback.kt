/*
 * Dismisses the workbench fragment's progress indicator when invoked and ignores the Boolean
 * result.
 */
package com.zalletia.frame.ui

internal class CancelApprovalCallback(private val fragment: WorkbenchFragment) :
    Function1<Boolean, Unit> {

    override fun invoke(result: Boolean) {
        fragment.dismissProgress()
    }
}
