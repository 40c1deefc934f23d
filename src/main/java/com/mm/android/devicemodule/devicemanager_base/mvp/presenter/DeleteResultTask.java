/*
 * Applies the cloud delete result on the UI thread. Success removes the device locally and clears
 * its login mode by id; failure shows a toast. The dialog is hidden either way.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;

import app.resources2.StringRes2;

import app.contract2.DeviceSettingsView;

class DeleteResultTask implements Runnable {

    final DeleteFromCloudTask task;

    final boolean deleted;

    DeleteResultTask(DeleteFromCloudTask task, boolean deleted) {
        this.task = task;
        this.deleted = deleted;
    }

    @Override
    public void run() {
        // Local removal happens only after the cloud reports success, so a refused delete leaves
        // local data untouched.
        if (deleted) {
            task.listener.presenter.deleteLocalDevice(task.listener.device);
            DeviceManager.instance().clearLoginMode(task.listener.device.getId());
        }
        else {
            ((DeviceSettingsView) task.listener.presenter.getmView().get()).showToastInfo(StringRes2.delete_device_failed, 0);
        }
        ((DeviceSettingsView) task.listener.presenter.getmView().get()).hideProgressDialog();
    }
}
