/*
 * Runs on the UI thread with the cloud delete's result. On success it starts the presenter's
 * normal delete and clears the device's login mode. On failure it shows a delete-failed toast.
 * Either way it hides the progress dialog that DeleteConfirmListener opened.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import ability.DeviceEventView;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;

import resources6.StringRes2;

class DeleteResultNotifier implements Runnable {
    final DeleteLocalDeviceTask task;
    final boolean success;

    DeleteResultNotifier(DeleteLocalDeviceTask task, boolean success) {
        this.task = task;
        this.success = success;
    }

    public void run() {
        if(this.success) {
            // The local delete starts only after the cloud removal reported true.
            this.task.listener.presenter.deleteDeviceAsync(this.task.listener.device);
            DeviceManager.instance().clearLoginMode(this.task.listener.device.getId());
        } else {
            ((DeviceEventView) this.task.listener.presenter.getmView().get()).showToastInfo(StringRes2.delete_failed, 0);
        }

        ((DeviceEventView) this.task.listener.presenter.getmView().get()).hideProgressDialog();
    }
}
