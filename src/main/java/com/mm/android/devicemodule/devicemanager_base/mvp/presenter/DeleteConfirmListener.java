/*
 * Handles the confirm button of a delete-device dialog. Most devices are deleted at once through
 * the presenter. A cloud-local device is handled differently when synchronization is on and a
 * login password exists: a loading dialog is shown and DeleteLocalDeviceTask runs on the shared
 * thread pool. That task removes the device from the cloud, and the local delete happens only
 * after that.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.text.TextUtils;

import ability.DeviceEventView;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;
import com.mm.android.unifiedapimodule.ProviderManager;

import resources6.StringRes2;

/**
 * Keeps the presenter and device for the task chain, which reaches both through this listener.
 */
class DeleteConfirmListener implements CommonAlertDialog.OnClickListener {
    final DeviceSettingsPresenter presenter;
    final Device device;

    public void onClick(final CommonAlertDialog dialog, int which) {
        String loginPwd = ProviderManager.getAccountProvider().getLoginPassword();
        // Synchronized cloud-local devices are removed from the cloud first when a login password is known
        if (this.device.getFromCloudLocal() != 1 || !OEMMoudle.instance().isNeedSynchronize() || TextUtils.isEmpty(loginPwd)) {
            this.presenter.deleteDeviceAsync(device);
        } else {
            ((DeviceEventView) this.presenter.getmView().get()).showProgressDialog(StringRes2.loading, false);
            // The progress dialog shown above stays up until DeleteResultNotifier or
            // ShowDeleteErrorTask hides it on the UI thread.
            DMSSThreadPool.getInstance().execute(new DeleteLocalDeviceTask(this));
        }
    }

    DeleteConfirmListener(DeviceSettingsPresenter presenter, Device device) {
        this.presenter = presenter;
        this.device = device;
    }
}
