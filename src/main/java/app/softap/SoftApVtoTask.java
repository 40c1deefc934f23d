/*
 * Logs in to a door station over its hotspot on a worker thread and reads the access points it
 * sees through NetSdkApiModule. The callback gets the code, the raw access point result and the
 * login handle. This task leaves that handle logged in.
 */
package app.softap;

import android.os.AsyncTask;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_OUT_WLAN_ACCESSPOINT;

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO;
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule;

/**
 * Logs in to a door station over its hotspot and reads the access points it sees.
 */
public class SoftApVtoTask extends AsyncTask<String, Integer, Integer> {

    public interface SoftApVtoTaskCallback {
        /** code 0: ssids holds the access points; else the SDK's error. */
        void onDeviceSsidResult(int code, NET_OUT_WLAN_ACCESSPOINT ssids, long handle);
    }

    private final SoftApVtoTaskCallback callback;
    private final String ip;
    private final String userName;
    private final String password;
    private NET_OUT_WLAN_ACCESSPOINT accessPoints;
    private long handle;

    public SoftApVtoTask(SoftApVtoTaskCallback callback, String ip, String userName, String password) {
        this.callback = callback;
        this.ip = ip;
        this.userName = userName;
        this.password = password;
    }

    @Override
    protected Integer doInBackground(String... params) {
        handle = SoftApWlanConfigTask.login(ip, userName, password);
        // Login failure passes the SDK error with null access points and handle 0.
        if (handle == 0) {
            return INetSDK.GetLastError();
        }
        BaseResponseDTO<NET_OUT_WLAN_ACCESSPOINT> response = NetSdkApiModule.INSTANCE.getWifiAccessPoints(handle);
        // A failed request leaves accessPoints null, so the callback gets a non-zero code, null
        // and a handle that is still logged in.
        if (!response.getSuccess()) {
            return INetSDK.GetLastError();
        }
        accessPoints = response.getData();
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        callback.onDeviceSsidResult(result, accessPoints, handle);
    }
}
