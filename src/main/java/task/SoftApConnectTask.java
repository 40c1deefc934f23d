package task;

import com.mm.android.care.common.entity.WlanInfo;

import app.softap.SoftApWlanConfigTask;

/** The soft-AP Wi-Fi setting, reporting to a SoftApConnectCallback. */
public class SoftApConnectTask extends SoftApWlanConfigTask {

    public interface SoftApConnectCallback {
        /** 1: the device took the Wi-Fi; anything else: it refused it. */
        void onConnectResult(int status);

        /** The device could not be logged in to (the SDK's last error). */
        void onConnectError(int error);
    }

    public SoftApConnectTask(long loginHandle, final SoftApConnectCallback callback, String ip, String userName,
                             String password, WlanInfo wlanInfo, String wlanPassword, boolean support) {
        super(loginHandle, new SoftApWlanListener() {
            @Override
            public void onSoftApLoginResult(int code) {
                callback.onConnectResult(code);
            }

            @Override
            public void onSoftApFailure(int code) {
                callback.onConnectError(code);
            }
        }, ip, userName, password, wlanInfo, wlanPassword, support);
    }
}
