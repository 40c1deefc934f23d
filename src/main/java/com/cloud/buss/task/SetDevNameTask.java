/*
 * Renames a cloud device and reports 20000 on success, -1 on a false result, or a
 * BusinessException's errorCode, along with the requested name. Under isDolynkPro the name is set
 * through DeviceCloudApi with the current user's company ID and an empty third argument, and it
 * counts as success unless that call throws. Otherwise the SaaS provider's modifyDeviceName gets
 * the device type, a null argument and a 15000 timeout.
 */
package com.cloud.buss.task;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.unifiedapimodule.ProviderManager;

import config2.DeviceCloudApi;

public class SetDevNameTask extends AsyncTask<String, String, Integer> {

    private static final int TIME_OUT = 15000;

    public interface ModifyDevNameListener {
        void onModifyDevNameResult2(int errorCode, String name);
    }

    private ModifyDevNameListener listener;
    private String                sn;
    private String                devName;
    private String deviceType;

    public SetDevNameTask(String sn, String devName, String deviceType, ModifyDevNameListener listener) {
        this.sn = sn;
        this.devName = devName;
        this.deviceType = deviceType;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        try {
            // Only BusinessException is caught, so a null anywhere in the user-info and company
            // chain would escape as a NullPointerException.
            if (ProviderManager.getAppProvider().isDolynkPro()) {
                DeviceCloudApi.modifyDeviceName(
                        ProviderManager.getAccountProvider().getUserInfo().getCurrentUserCompany().getCompanyId(),
                        sn, "", devName);
                return 20000;
            }
            boolean result = ProviderManager.getSassProvider().modifyDeviceName(sn, deviceType, null, devName, TIME_OUT);
            if (result) {
                return 20000;
            } else {
                return -1;
            }
        } catch (BusinessException e) {
            e.printStackTrace();
            return e.errorCode;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (listener != null) {
            // The listener receives the requested name even when the rename failed.
            listener.onModifyDevNameResult2(result, devName);
        }
    }
}
