/*
 * Runs on the UI thread when the cloud delete throws: it shows the delete-failed toast and then
 * hides the progress dialog.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import app.resources2.StringRes2;

import app.contract2.DeviceSettingsView;

class DeleteFailureToast implements Runnable {

    /**
     * The presenter and its view are reached through task.listener.
     */
    final DeleteFromCloudTask task;

    DeleteFailureToast(DeleteFromCloudTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ((DeviceSettingsView) task.listener.presenter.getmView().get()).showToastInfo(StringRes2.delete_device_failed, 0);
        ((DeviceSettingsView) task.listener.presenter.getmView().get()).hideProgressDialog();
    }
}
