/*
 * Runs on the UI thread after DeleteLocalDeviceFromCloudTask catches a BusinessException: shows
 * DELETE_FAILED and hides the progress dialog that DeleteLocalDeviceListener showed.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.widget.Toast;

import app.resources2.StringRes2;

import app.contract2.DeviceVersionView;

class LocalDeleteFailRunnable implements Runnable {
    final DeleteLocalDeviceFromCloudTask task;

    LocalDeleteFailRunnable(DeleteLocalDeviceFromCloudTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ((DeviceVersionView) task.listener.presenter.getmView().get()).showToastInfo(StringRes2.DELETE_FAILED, Toast.LENGTH_SHORT);
        ((DeviceVersionView) task.listener.presenter.getmView().get()).hideProgressDialog();
    }
}
