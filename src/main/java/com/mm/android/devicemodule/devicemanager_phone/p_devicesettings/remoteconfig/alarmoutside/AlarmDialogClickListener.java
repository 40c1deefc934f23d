/*
 * Dialog button handler: it closes the alarm settings screen through exitPage only when the
 * runnable that built the dialog was created with finishOnClose set, and otherwise leaves the
 * screen open.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmoutside;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

/**
 * Common dialog button click handler
 */
class AlarmDialogClickListener implements CommonAlertDialog.OnClickListener {

    final AlarmDialogRunnable runnable;

    AlarmDialogClickListener(AlarmDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(CommonAlertDialog dialog, int which) {
        if (runnable.finishOnClose) {
            runnable.activity.exitPage();
        }
    }
}
