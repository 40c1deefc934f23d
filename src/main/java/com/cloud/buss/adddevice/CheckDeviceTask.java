package com.cloud.buss.adddevice;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.unifiedapimodule.ProviderManager;

/**
 * Asks the cloud what it knows of a serial before it is bound (registered, bind state, access
 * type, model). The answer goes to the listener once both this query and the caller's own cloud
 * online check (onCheckCloudOver) are done. execute(ignored, appVersion, sn).
 */
public class CheckDeviceTask extends AsyncTask<String, Integer, Integer> {

    public static final int DEFAULT_TIMEOUT = 15000;

    private final OnCheckDeviceResultListener listener;
    private DeviceAddInfo info;
    private Integer result;
    private boolean cloudOver;

    public CheckDeviceTask(OnCheckDeviceResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        info = ProviderManager.getSassProvider().getUnbindDeviceInfo(params[2], params[1], DEFAULT_TIMEOUT);
        // No answer: the check failed (the flow reports it with this code).
        return info == null ? -1 : 20000;
    }

    @Override
    protected void onPostExecute(Integer code) {
        deliver(code, false);
    }

    /** The caller's cloud online check is done. */
    public void onCheckCloudOver() {
        deliver(null, true);
    }

    private void deliver(Integer code, boolean cloud) {
        synchronized (this) {
            if (code != null) {
                result = code;
            }
            cloudOver |= cloud;
            if (result == null || !cloudOver) {
                return;
            }
        }
        listener.onCheckDeviceResult(result, info);
    }

    public interface OnCheckDeviceResultListener {
        void onCheckDeviceResult(int resultCode, DeviceAddInfo info);
    }
}
