package task;

import com.company.NetSDK.NET_WLAN_ACCESSPOINT_INFO;

import app.softap.SoftApAccessPointTask;

/** The soft-AP access point setting (door stations), reporting to a SoftApLoginCallback. */
public class SoftApLoginTask extends SoftApAccessPointTask {

    public interface SoftApLoginCallback {
        /** 1: the device took the Wi-Fi; anything else: it refused it. */
        void onConnectResult(int status);

        /** The device could not be logged in to (the SDK's last error). */
        void onConnectError(int error);
    }

    public SoftApLoginTask(final SoftApLoginCallback callback, String ip, String userName, String password,
                           NET_WLAN_ACCESSPOINT_INFO accessPoint, String wlanPassword) {
        super(new SoftApAccessPointTaskCallback() {
            @Override
            public void onSoftApLoginResult(int code) {
                callback.onConnectResult(code);
            }

            @Override
            public void onSoftApFailure(int code) {
                callback.onConnectError(code);
            }
        }, ip, userName, password, accessPoint, wlanPassword);
    }
}
