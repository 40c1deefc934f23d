/*
 * Renames a device by serial number in the background and reports a result code and the requested
 * name to a listener once the task finishes. Dolynk Pro accounts go through the company-scoped
 * cloud API, which counts as success if no exception is thrown; other accounts send a JSON body
 * through Easy4IpComponentApi and parse the response into a code.
 */
package com.cloud.buss.task;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.utils.JsonUtil;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import config2.DeviceCloudApi;

import org.json.JSONObject;

public class ModifyDevNameTask extends AsyncTask<String, String, Integer> {

    private ModifyDevNameListener listener;
    private String sn;
    private String devName;

    public ModifyDevNameTask(String sn, String devName, ModifyDevNameListener listener) {
        this.listener = listener;
        this.sn = sn;
        this.devName = devName;
    }

    @Override
    protected Integer doInBackground(String... params) {
        try {
            int result;
			// Dolynk Pro reaches the device through the current user's company id and passes an
			// empty string for the third argument.
			if (ProviderManager.getAppProvider().isDolynkPro()) {
                DeviceCloudApi.modifyDeviceName(ProviderManager.getAccountProvider().getUserInfo().getCurrentUserCompany().getCompanyId(), sn, "", devName);
                result = 20000;
            } else {
                JSONObject jsonParm = JsonUtil.devNameToJSON(devName);
                String responseStr = Easy4IpComponentApi.instance().modifyDeviceName(sn, jsonParm.toString());
                // The code is whatever parseJSONToResult returns for the response.
                result = JsonUtil.parseJSONToResult(responseStr);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Any exception on either path gives -1.
        return -1;// fail
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (listener != null) {
            // devName is the requested name and is passed even when result reports failure.
            listener.onModifyDevNameResult(result, devName);
        }
    }

    public interface ModifyDevNameListener {
        public void onModifyDevNameResult(int result, String newDevName);
    }
}
