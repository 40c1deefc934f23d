package app.softap;

import android.os.AsyncTask;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_WLAN_ACCESSPOINT_INFO;

/**
 * Writes an access point that the device itself found (door stations) and its password into
 * the device reached over its hotspot.
 */
public class SoftApAccessPointTask extends AsyncTask<String, Integer, Integer> {
    private static final int RESULT_LOGIN_FAILED = -1;

    public interface SoftApAccessPointTaskCallback {
        /** 1: the device took the Wi-Fi; anything else: it refused it. */
        void onSoftApLoginResult(int code);

        /** The device could not be logged in to (the SDK's last error). */
        void onSoftApFailure(int code);
    }

    private final SoftApAccessPointTaskCallback callback;
    private final String ip;
    private final String userName;
    private final String password;
    private final NET_WLAN_ACCESSPOINT_INFO accessPoint;
    private final String wlanPassword;
    private int errorCode;

    public SoftApAccessPointTask(SoftApAccessPointTaskCallback callback, String ip, String userName, String password,
                                 NET_WLAN_ACCESSPOINT_INFO accessPoint, String wlanPassword) {
        this.callback = callback;
        this.ip = ip;
        this.userName = userName;
        this.password = password;
        this.accessPoint = accessPoint;
        this.wlanPassword = wlanPassword;
    }

    @Override
    protected Integer doInBackground(String... params) {
        long handle = SoftApWlanConfigTask.login(ip, userName, password);
        if (handle == 0) {
            errorCode = INetSDK.GetLastError();
            return RESULT_LOGIN_FAILED;
        }
        try {
            return SoftApWlanConfigTask.setWlan(handle, new String(accessPoint.szSSID).trim(), wlanPassword,
                    accessPoint.nAuthMode, accessPoint.nEncrAlgr);
        } finally {
            INetSDK.Logout(handle);
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (result == RESULT_LOGIN_FAILED) {
            callback.onSoftApFailure(errorCode);
        } else {
            callback.onSoftApLoginResult(result);
        }
    }
}
