package firmwareupgrade;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.mm.android.mobilecommon.exception.BusinessException;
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

    private UpgradeResultListener listener;
    private String deviceSN;
    private String version;
    /**
     * Defaults to empty so the three-argument constructor takes the device-level upgrade path.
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
        // Stays -1 when the provider returns false or throws anything other than a
        // BusinessException.
        int result = -1;
        try {
            boolean upgradeExecute = false;
            // The channel upgrade takes no timeout, while the device upgrade waits up to 30
            // seconds.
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
                // The server's own error code is passed to the listener in place of -1.
                result = ((BusinessException) e).errorCode;
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        if (listener != null) {
            listener.onUpgradeResult(integer);
        }
    }
}
