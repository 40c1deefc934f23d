/*
 * Handles the OK press on the dialog built by ShowDialogTask, and closes the owning activity only
 * when that task was created with finishOnClose set.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmoutside;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

class DialogClickHandler implements CommonAlertDialog.OnClickListener {
    final ShowDialogTask task;

    DialogClickHandler(ShowDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(CommonAlertDialog dialog, int which) {
        // When the flag is false, the click leaves the activity open.
        if (task.finishOnClose) {
            task.activity.closeActivity();
        }
    }
}
