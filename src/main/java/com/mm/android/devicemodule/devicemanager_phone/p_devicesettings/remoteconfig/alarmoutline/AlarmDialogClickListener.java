/*
 * Handles the confirm click of the alert built by AlarmDialogRunnable: when that runnable's
 * finishOnConfirm flag is set, the click closes the owning activity through exitActivity.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmoutline;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

class AlarmDialogClickListener implements CommonAlertDialog.OnClickListener {

    final AlarmDialogRunnable runnable;

    AlarmDialogClickListener(AlarmDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(CommonAlertDialog dialog, int clickType) {
        if (this.runnable.finishOnConfirm) {
            this.runnable.activity.exitActivity();
        }

    }
}
