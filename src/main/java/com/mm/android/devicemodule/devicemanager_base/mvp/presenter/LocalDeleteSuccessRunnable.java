/*
 * Runs on the UI thread with the cloud deletion result from DeleteLocalDeviceFromCloudTask and
 * finishes the local delete flow.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.widget.Toast;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;

import app.resources2.StringRes2;

import app.contract2.DeviceVersionView;

class LocalDeleteSuccessRunnable implements Runnable {
    final boolean result;
    final DeleteLocalDeviceFromCloudTask task;

    LocalDeleteSuccessRunnable(DeleteLocalDeviceFromCloudTask task, boolean res) {
        this.task = task;
        this.result = res;
    }

    @Override
    public void run() {
        // On true, the local device is deleted through presenter.deleteLocalDevice and its login
        // mode is cleared. On false, DELETE_FAILED is shown and the device stays. The progress
        // dialog is hidden in both cases.
        if (result) {
            task.listener.presenter.deleteLocalDevice(task.listener.device);
            DeviceManager.instance().clearLoginMode(task.listener.device.getId());
        } else {
            ((DeviceVersionView) task.listener.presenter.getmView().get()).showToastInfo(StringRes2.DELETE_FAILED, Toast.LENGTH_SHORT);
        }
        ((DeviceVersionView) task.listener.presenter.getmView().get()).hideProgressDialog();
    }
}
