/*
 * Runnable that shows a non-cancelable message dialog with a single confirm button on the alarm
 * settings screen. The activity posts it to the UI thread, and the button's listener reads
 * finishOnClose to decide whether to leave the screen.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmoutside;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

import resources6.StringRes2;

/**
 * Error/info dialog runnable class
 */
class AlarmDialogRunnable implements Runnable {

    final AlarmIpcOutsideActivity activity;
    final int messageId;
    final boolean finishOnClose;

    AlarmDialogRunnable(AlarmIpcOutsideActivity activity, int messageId, boolean finishOnClose) {
        this.activity = activity;
        this.messageId = messageId;
        this.finishOnClose = finishOnClose;
    }

    @Override
    public void run() {
        // Skipped once the screen is closing, so no dialog is attached to an activity that is
        // going away.
        if (activity.isFinishing()) {
            return;
        }
        try {
            new CommonAlertDialog.Builder(activity)
                    .setMessage(messageId)
                    .setCancelable(false)
                    .setPositiveButton(StringRes2.common_confirm, new AlarmDialogClickListener(this))
                    .show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
