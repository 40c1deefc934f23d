/*
 * AsyncTask that reads the firmware upgrade version, status and percent from the SaaS provider, by
 * channel SN when one is given and by device SN otherwise. It passes them, with a result code, to
 * a ProgressListener2 on the main thread.
 */
package firmwareupgrade;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.mm.android.mobilecommon.entity.things.UpgradeStatusInfo;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

public class UpgradeProgressQueryTask extends AsyncTask<String, Integer, Integer> {
    public interface ProgressListener2 {
        void onProgress(int result, String version, String status, String progress);
    }

    public UpgradeProgressQueryTask(ProgressListener2 listener, String deviceSN) {
        this.listener = listener;
        this.deviceSN = deviceSN;
        // An empty channel SN selects the device-level upgradePercentGet branch.
        channelSN = "";
    }

    public UpgradeProgressQueryTask(ProgressListener2 listener, String deviceSN, String channelSN) {
        this.listener = listener;
        this.deviceSN = deviceSN;
        this.channelSN = channelSN;
    }

    private ProgressListener2 listener;
    private String deviceSN;
    private String channelSN;

    private String version;
    private String status;
    private String percent;

    private final int timeoutMs = 30 * 1000;

    @Override
    protected Integer doInBackground(String... params) {
        int result = -1;
        try {
            UpgradeStatusInfo upgradeStatusInfo = null;
            if (!TextUtils.isEmpty(channelSN)) {
                // The channel call takes no timeout, while the device call uses timeoutMs.
                upgradeStatusInfo = ProviderManager.getSassProvider().upgradeNvrPercentGet(deviceSN, channelSN);
            } else {
                upgradeStatusInfo = ProviderManager.getSassProvider().upgradePercentGet(deviceSN, timeoutMs);
            }
            LogUtil.d("lyw", "QueryUpgradeProgressTask upgradeStatusInfo:" + upgradeStatusInfo);
            if (upgradeStatusInfo != null) {
                version = upgradeStatusInfo.getVersion();
                status = upgradeStatusInfo.getStatus();
                percent = upgradeStatusInfo.getPercent();
            }
            // 20000 is returned even when the provider gave null, in which case version, status
            // and percent stay null; -1 only follows an exception.
            result = 20000;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("blue", "QueryUpgradeProgressTask " + e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        // Skipped when listener is null; the fields read here were set by doInBackground before
        // this runs.
        if (listener != null) {
            listener.onProgress(integer, version, status, percent);
        }
    }
}
