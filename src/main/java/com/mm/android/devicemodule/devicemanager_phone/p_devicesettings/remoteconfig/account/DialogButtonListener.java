/*
 * Handles the confirm button of the dialog that MessageDialogTask shows. It reads that task's
 * finishOnClose flag and closes the task's activity only when the flag is set.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.account;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

class DialogButtonListener
        implements CommonAlertDialog.OnClickListener {
    final MessageDialogTask msgDlgTask;

    DialogButtonListener(MessageDialogTask paramMessageDialogTask) {
        this.msgDlgTask = paramMessageDialogTask;
    }

    @Override
    public void onClick(CommonAlertDialog paramCommonAlertDialog, int paramInt) {
        if (this.msgDlgTask.finishOnClose) {
            this.msgDlgTask.activity.close();
        }
    }
}
