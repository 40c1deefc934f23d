/*
 * Shows a non-cancelable alert with one confirm button on the password screen, and is run on the
 * UI thread by showErrorDialog. It does nothing if the activity is already finishing. The button
 * goes to DialogButtonListener, which reads this task's fields to decide whether to close the
 * screen.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.account;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

import resources.StringIds;

class MessageDialogTask
        implements Runnable {
    final int messageId;
    final ModifyPasswordActivity activity;
    final boolean finishOnClose;

    MessageDialogTask(ModifyPasswordActivity paramModifyPasswordActivity, int paramInt, boolean paramBoolean) {
        this.activity = paramModifyPasswordActivity;
        this.messageId = paramInt;
        this.finishOnClose = paramBoolean;
    }

    @Override
    public void run() {
        if (this.activity.isFinishing()) {
            return;
        }
        // A failure while building or showing the dialog is only printed, so the screen stays as
        // it was and is not closed.
        try {
            CommonAlertDialog.Builder localBuilder = new CommonAlertDialog.Builder(this.activity);
            localBuilder.setMessage(this.messageId).setCancelable(false).setPositiveButton(StringIds.confirm, new DialogButtonListener(this)).show();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
