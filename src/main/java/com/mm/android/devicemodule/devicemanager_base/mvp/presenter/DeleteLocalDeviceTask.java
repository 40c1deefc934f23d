/*
 * Background step of the cloud delete. It asks the SaaS provider to remove the device, identified
 * by the presenter's device key, from the cloud. The boolean result goes to DeleteResultNotifier
 * on the activity's UI thread. A BusinessException posts ShowDeleteErrorTask instead, so the user
 * still gets feedback and the dialog closes.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import ability.DeviceEventView;

import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.unifiedapimodule.ProviderManager;

class DeleteLocalDeviceTask implements Runnable {
    final DeleteConfirmListener listener;
    DeleteLocalDeviceTask(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    public void run() {
        try {
            // The 15000 argument is passed through to the provider unchanged; a false result is
            // reported as a failure rather than thrown.
            boolean result = ProviderManager.getSassProvider().deleteLocalDeviceFromCloud(listener.presenter.buildDeviceKey(listener.device), 15000);
            LogHelper.d("blue", new StringBuilder().append(" delete result = ").append(result).toString(), null);
            ((DeviceEventView) listener.presenter.getmView().get()).getActivity().runOnUiThread(new DeleteResultNotifier(this,result));
        } catch (BusinessException e) {
            // Only the stack trace is printed here; the user-facing error comes from the runnable
            // posted next.
            e.printStackTrace();
            ((DeviceEventView) listener.presenter.getmView().get()).getActivity().runOnUiThread(new ShowDeleteErrorTask(this ));
        }
    }


}
