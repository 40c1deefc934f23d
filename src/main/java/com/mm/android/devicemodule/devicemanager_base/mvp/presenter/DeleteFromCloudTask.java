/*
 * Removes a local device's record from the cloud service off the UI thread, then posts the outcome
 * back to the UI thread. A returned boolean goes to DeleteResultTask, and a BusinessException goes
 * to DeleteFailureToast; both of these hide the progress dialog.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.android.unifiedapimodule.saas.ISaasService;

import app.contract2.DeviceSettingsView;

class DeleteFromCloudTask implements Runnable {

    /**
     * Supplies both the presenter and the device being deleted.
     */
    final DeleteConfirmListener listener;

    DeleteFromCloudTask(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            ISaasService service = ProviderManager.getSassProvider();
            // The presenter turns the listener's device into the key the service expects.
            boolean result = service.deleteLocalDeviceFromCloud(listener.presenter.getDeviceKey(listener.device), 15000);
            LogHelper.d("blue", " delete result = " + result, null);
            ((DeviceSettingsView) listener.presenter.getmView().get()).getActivity().runOnUiThread(new DeleteResultTask(this, result));
        }
        catch (BusinessException e){
            e.printStackTrace();
            ((DeviceSettingsView) listener.presenter.getmView().get()).getActivity().runOnUiThread(new DeleteFailureToast(this));
        }
        
    }
}
