/*
 * Runs on the UI thread after the cloud delete threw a BusinessException. It shows the
 * delete-failed toast and closes the progress dialog opened by DeleteConfirmListener.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import ability.DeviceEventView;

import resources6.StringRes2;

class ShowDeleteErrorTask implements Runnable {
    final DeleteLocalDeviceTask task;

    ShowDeleteErrorTask(DeleteLocalDeviceTask task) {
        this.task = task;
    }

    public void run() {
        ((DeviceEventView) this.task.listener.presenter.getmView().get()).showToastInfo(StringRes2.delete_failed, 0);
        ((DeviceEventView) this.task.listener.presenter.getmView().get()).hideProgressDialog();
    }
}
