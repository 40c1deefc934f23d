package app.softap;

import android.os.AsyncTask;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEVICEINFO_Ex;
import com.mm.android.care.common.entity.WlanInfo;

import app.wifi.SetDeviceWifiConfigApi;
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.wifi.SetDeviceWifiConfigReqParamDTO;

/**
 * Writes the chosen Wi-Fi (name, password, auth mode, encryption) into a device that is reached
 * over its own hotspot, logging in first when no login handle is kept yet.
 */
public class SoftApWlanConfigTask extends AsyncTask<String, Integer, Integer> {
    /** Port of the device's service on its hotspot. */
    static final int DEVICE_PORT = 37777;
    private static final int RESULT_LOGIN_FAILED = -1;

    public interface SoftApWlanListener {
        /** 1: the device took the Wi-Fi; anything else: it refused it. */
        void onSoftApLoginResult(int code);

        /** The device could not be logged in to (the SDK's last error). */
        void onSoftApFailure(int code);
    }

    private final long loginHandle;
    private final SoftApWlanListener listener;
    private final String ip;
    private final String userName;
    private final String password;
    private final WlanInfo wlanInfo;
    private final String wlanPassword;
    private int errorCode;

    public SoftApWlanConfigTask(long loginHandle, SoftApWlanListener listener, String ip, String userName,
                                String password, WlanInfo wlanInfo, String wlanPassword, boolean support) {
        this.loginHandle = loginHandle;
        this.listener = listener;
        this.ip = ip;
        this.userName = userName;
        this.password = password;
        this.wlanInfo = wlanInfo;
        this.wlanPassword = wlanPassword;
    }

    @Override
    protected Integer doInBackground(String... params) {
        long handle = loginHandle != 0 ? loginHandle : login(ip, userName, password);
        if (handle == 0) {
            errorCode = INetSDK.GetLastError();
            return RESULT_LOGIN_FAILED;
        }
        try {
            return setWlan(handle, wlanInfo.getWlanSSID(), wlanPassword,
                    wlanInfo.getWlanAuthMode(), wlanInfo.getWlanEncrAlgr());
        } finally {
            if (loginHandle == 0) {
                INetSDK.Logout(handle);
            }
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (result == RESULT_LOGIN_FAILED) {
            listener.onSoftApFailure(errorCode);
        } else {
            listener.onSoftApLoginResult(result);
        }
    }

    static long login(String ip, String userName, String password) {
        return INetSDK.LoginEx2(ip, DEVICE_PORT, userName, password, 0, null, new NET_DEVICEINFO_Ex(), 0);
    }

    /** Returns 1 when the device took the Wi-Fi, 0 otherwise. */
    static int setWlan(long handle, String ssid, String wlanPassword, int authMode, int encrAlgr) {
        SetDeviceWifiConfigReqParamDTO param = new SetDeviceWifiConfigReqParamDTO();
        param.setLoginHandleLong(handle);
        param.setWifiName(ssid);
        param.setPassword(wlanPassword == null ? "" : wlanPassword);
        param.setAuthMode(authMode);
        param.setEncryptionMode(encrAlgr);
        return SetDeviceWifiConfigApi.INSTANCE.handleRequest(param).getSuccess() ? 1 : 0;
    }
}
