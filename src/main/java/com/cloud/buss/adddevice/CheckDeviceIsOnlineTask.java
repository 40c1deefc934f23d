package com.cloud.buss.adddevice;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.unifiedapimodule.ProviderManager;

/**
 * Asks the cloud whether a device that is about to be bound is online: 0 when it is (online, asleep
 * or upgrading), 1 when it is not or the cloud gives no answer.
 */
public class CheckDeviceIsOnlineTask extends AsyncTask<String, Integer, Integer> {

    public static final int DEFAULT_TIMEOUT = 15000;

    private final DeviceAddInfo info;
    private final OnCheckDeviceIsOnlineListener listener;

    public CheckDeviceIsOnlineTask(DeviceAddInfo info, OnCheckDeviceIsOnlineListener listener) {
        this.info = info;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        DeviceAddInfo online = ProviderManager.getSassProvider().deviceOnline(info.getDeviceSn(), DEFAULT_TIMEOUT);
        String status = online == null ? null : online.getStatus();
        if (DeviceAddInfo.Status.online.name().equals(status) || DeviceAddInfo.Status.sleep.name().equals(status)
                || DeviceAddInfo.Status.upgrading.name().equals(status)) {
            return 0;
        }
        return 1;
    }

    @Override
    protected void onPostExecute(Integer result) {
        listener.onCheckDeviceIsOnlineResult(result, info);
    }

    public interface OnCheckDeviceIsOnlineListener {
        void onCheckDeviceIsOnlineResult(int result, DeviceAddInfo info);
    }
}
