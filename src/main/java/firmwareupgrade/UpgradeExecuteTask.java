/*
 * AsyncTask that starts a firmware upgrade in one of two ways. It either goes through the SaaS
 * provider by serial number and target version, optionally for one channel, or runs directly on a
 * logged-in device through the device SDK. The constructor decides the path: a non-null device
 * selects the SDK path, otherwise the cloud path runs. onPostExecute hands the resulting code to
 * whichever of the callback and the listener was set.
 */
package firmwareupgrade;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_EXECUTE_CLOUD_UPGRADER;
import com.company.NetSDK.NET_OUT_CHECK_CLOUD_UPGRADER;
import com.company.NetSDK.NET_OUT_EXECUTE_CLOUD_UPGRADER;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginManager;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

public class UpgradeExecuteTask extends AsyncTask<String, Integer, Integer> {
    public interface UpgradeResultListener {
        void onUpgradeResult(int ret);
    }

    public UpgradeExecuteTask(UpgradeResultListener listener, String deviceSN, String version) {
        this.listener = listener;
        this.deviceSN = deviceSN;
        this.version = version;
    }

    /** The answer of a device's own cloud upgrade (device SDK): 0, or the login or SDK error code. */
    public interface UpgradeExecuteCallback {
        void onExecuteUpgradeResult(int result);
    }

    /**
     * Has a logged-in device upgrade itself from the cloud to the version that its upgrade check
     * found (device SDK ExecuteCloudUpgrader).
     */
    public UpgradeExecuteTask(Device device, NET_OUT_CHECK_CLOUD_UPGRADER checkResult, UpgradeExecuteCallback callback) {
        this.device = device;
        this.checkResult = checkResult;
        this.callback = callback;
    }

    private Device device;
    private NET_OUT_CHECK_CLOUD_UPGRADER checkResult;
    private UpgradeExecuteCallback callback;
    private UpgradeResultListener listener;
    private String deviceSN;
    private String version;
    /**
     * Empty by default, so the constructors without a channel SN take the whole-device
     * upgradeExecute branch.
     */
    private String channelSN = "";

    public UpgradeExecuteTask(UpgradeResultListener listener, String deviceSN, String version, String channelSN) {
        this.listener = listener;
        this.deviceSN = deviceSN;
        this.version = version;
        this.channelSN = channelSN;
    }

    @Override
    protected Integer doInBackground(String... params) {
        if (device != null) {
            return executeOnDevice();
        }
        // -1 stays when the provider returns false or throws anything but a BusinessException. A
        // true result gives 20000, and a BusinessException gives its errorCode.
        int result = -1;
        try {
            boolean upgradeExecute = false;
            if (!TextUtils.isEmpty(channelSN)) {
                upgradeExecute = ProviderManager.getSassProvider().upgradeChnExecute(deviceSN, version, channelSN);
            } else {
                upgradeExecute = ProviderManager.getSassProvider().upgradeExecute(deviceSN, version, 30*1000);
            }

            LogUtil.d("lyw", "UpgradeDeviceTask upgradeExecute:" + upgradeExecute);

            if (upgradeExecute) {
                result = 20000;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("blue", "UpgradeDeviceTask " + e);
            if (e instanceof BusinessException) {
                result = ((BusinessException) e).errorCode;
            }
        }
        return result;
    }

    private int executeOnDevice() {
        LoginHandle handle = LoginModule.instance().getLoginHandle(device);
        // A zero handle means login failed. Its errorCode is returned, or -1 when that code is 0,
        // so a failed login is never reported as 0.
        if (handle.handle == 0) {
            return handle.errorCode != 0 ? handle.errorCode : -1;
        }
        NET_IN_EXECUTE_CLOUD_UPGRADER in = new NET_IN_EXECUTE_CLOUD_UPGRADER();
        if (checkResult != null) {
            // The clone keeps the SDK input from sharing the check result's array; without a check
            // result, szNewVersion keeps its default contents.
            in.szNewVersion = checkResult.szNewVersion.clone();
        }
        // Uses a 5000 ms SDK timeout; true maps to 0 and false to GetLastError, read right after
        // the call.
        int result = INetSDK.ExecuteCloudUpgrader(handle.handle, in, new NET_OUT_EXECUTE_CLOUD_UPGRADER(), 5000)
                ? 0 : INetSDK.GetLastError();
        // The login is released by device ID after the upgrade call whatever its result; the early
        // return for a failed login skips this.
        LoginManager.instance().release(String.valueOf(device.getId()));
        return result;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        if (callback != null) {
            callback.onExecuteUpgradeResult(integer);
        }
        if (listener != null) {
            listener.onUpgradeResult(integer);
        }
    }
}
