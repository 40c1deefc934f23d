/*
 * Asks the cloud to delete the synced copy of a local device, using the key from getLocalDeviceKey
 * and a 15000 timeout. It posts LocalDeleteSuccessRunnable with the boolean result to the UI
 * thread, or LocalDeleteFailRunnable when a BusinessException is thrown.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.contract2.DeviceVersionView;

class DeleteLocalDeviceFromCloudTask implements Runnable {
    final DeleteLocalDeviceListener listener;

    DeleteLocalDeviceFromCloudTask(DeleteLocalDeviceListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            boolean res = ProviderManager.getSassProvider().deleteLocalDeviceFromCloud(listener.presenter.getLocalDeviceKey(listener.device), 15000);
            LogHelper.d("blue", " delete result = " + res, null);
            ((DeviceVersionView) listener.presenter.getmView().get()).getActivity().runOnUiThread(new LocalDeleteSuccessRunnable(this, res));
        } catch (BusinessException e) {
            e.printStackTrace();
            ((DeviceVersionView) listener.presenter.getmView().get()).getActivity().runOnUiThread(new LocalDeleteFailRunnable(this));
        }
    }
}
