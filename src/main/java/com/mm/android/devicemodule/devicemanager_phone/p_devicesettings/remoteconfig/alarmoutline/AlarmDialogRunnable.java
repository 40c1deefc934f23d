/*
 * Shows a non-cancelable alert with one confirm button, wiring its click through
 * AlarmDialogClickListener so the flag chosen here decides whether confirming closes the activity.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmoutline;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

import resources6.StringRes2;

class AlarmDialogRunnable implements Runnable {

    final AlarmIpcOutlineActivity activity;
    final int messageResId;
    final boolean finishOnConfirm;

    AlarmDialogRunnable(AlarmIpcOutlineActivity activity, int messageResId, boolean finishOnConfirm) {
        this.activity = activity;
        this.messageResId = messageResId;
        this.finishOnConfirm = finishOnConfirm;
    }

    @Override
    public void run() {
        // Skipped while the activity is finishing; any exception from building or showing the
        // dialog is only printed, so the alert is dropped.
        if (!this.activity.isFinishing()) {
            try {
                (new CommonAlertDialog.Builder(this.activity)).setMessage(this.messageResId).setCancelable(false).setPositiveButton(StringRes2.confirm, new AlarmDialogClickListener(this)).show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
