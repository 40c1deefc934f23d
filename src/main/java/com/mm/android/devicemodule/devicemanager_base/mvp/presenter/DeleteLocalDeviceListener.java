/*
 * Confirm handler for deleting a local device. A device with getFromCloudLocal() equal to 1 is
 * removed from the cloud first, but only when OEMMoudle needs synchronizing and a login password
 * is stored: progress is shown and DeleteLocalDeviceFromCloudTask runs on DMSSThreadPool. In every
 * other case deletion goes straight to presenter.deleteLocalDevice.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.text.TextUtils;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.resources2.StringRes2;

import app.contract2.DeviceVersionView;

class DeleteLocalDeviceListener implements CommonAlertDialog.OnClickListener {

    /**
     * Read by DeleteLocalDeviceFromCloudTask and its result runnables through the task's listener
     * field.
     */
    final DeviceManagePresenter presenter;
    final Device device;

    DeleteLocalDeviceListener(DeviceManagePresenter presenter, Device device) {
        this.presenter = presenter;
        this.device = device;
    }

    @Override
    public void onClick(CommonAlertDialog dialog, int which) {
        String password = ProviderManager.getAccountProvider().getLoginPassword();
        if(device.getFromCloudLocal() == 1 && OEMMoudle.instance().isNeedSynchronize() && !TextUtils.isEmpty(password)) {
            ((DeviceVersionView) presenter.getmView().get()).showProgressDialog(StringRes2.LOADING, false);
            DMSSThreadPool.getInstance().execute(new DeleteLocalDeviceFromCloudTask(this));
        }else {
            presenter.deleteLocalDevice(device);
        }
    }
}
