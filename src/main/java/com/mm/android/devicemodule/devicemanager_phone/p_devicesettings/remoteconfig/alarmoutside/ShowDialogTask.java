/*
 * Shows a message dialog with one OK button on the given activity, as a Runnable so it can be
 * posted and run later. The OK press goes to DialogClickHandler, which reads this task's activity
 * and finishOnClose fields.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmoutside;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

import app.resources2.StringRes2;

class ShowDialogTask implements Runnable {
    final AlarmIpcOutsideActivity activity;
    final int messageRes;
    final boolean finishOnClose;

    ShowDialogTask(AlarmIpcOutsideActivity activity, int messageRes, boolean finishOnClose) {
        this.activity = activity;
        this.messageRes = messageRes;
        this.finishOnClose = finishOnClose;
    }

    @Override
    public void run() {
        // An activity that is already finishing gets no dialog.
        if (activity.isFinishing()) {
            return;
        }
        // A failure while building or showing is only logged, so run never throws to whoever
        // posted it.
        try {
            new CommonAlertDialog.Builder(activity)
                    .setMessage(messageRes)
                    .setCancelable(false)
                    .setPositiveButton(StringRes2.ok, new DialogClickHandler(this))
                    .show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
