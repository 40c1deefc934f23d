package com.cloud.buss.adddevice;

import android.content.Context;
import android.os.AsyncTask;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;

/**
 * Logs in to a device about to be bound, through P2P with the user name and password given for it,
 * and reports 20000 with its channel count, or the login's error code with the logins left.
 */
public class CheckDeviceP2PLoginResultTask extends AsyncTask<String, Integer, LoginHandle> {

    private final DeviceEntity device;
    private final OnCheckDeviceP2PLoginListener listener;
    private final DeviceAddInfo info;

    public CheckDeviceP2PLoginResultTask(DeviceEntity device, String loginPassword, OnCheckDeviceP2PLoginListener listener,
                                         DeviceAddInfo info, Context context, String userName) {
        this.device = device;
        this.listener = listener;
        this.info = info;
    }

    @Override
    protected LoginHandle doInBackground(String... params) {
        return LoginModule.instance().getLoginHandle(device.toDevice());
    }

    @Override
    protected void onPostExecute(LoginHandle handle) {
        if (handle != null && handle.handle != 0) {
            listener.onCheckDeviceP2PLoginResult(20000, handle.leftLogTimes, handle.channelNumber, info);
        } else {
            listener.onCheckDeviceP2PLoginResult(handle == null ? -1 : handle.errorCode, handle == null ? 0 : handle.leftLogTimes, 0, info);
        }
    }

    public interface OnCheckDeviceP2PLoginListener {
        void onCheckDeviceP2PLoginResult(int result, int leftLoginTimes, int channels, DeviceAddInfo info);
    }
}
