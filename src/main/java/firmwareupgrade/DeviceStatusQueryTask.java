/*
 * AsyncTask that reads a cloud device's version through DeviceVersionQuery. For devices not marked
 * as shared, it also reads the upgrade status and percent. It then hands the code, status text,
 * percent and DeviceVersion to a StatusListener on the main thread. doInBackground fills fields
 * that onPostExecute reads afterwards, so each instance serves one execution. A channel index of
 * -1 means the whole device.
 */
package firmwareupgrade;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.mm.android.mobilecommon.cloud.bean.DeviceVersion;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.things.UpgradeStatusInfo;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

/**
 * 设备版本升级OAM
 */
public class DeviceStatusQueryTask extends AsyncTask<String, Integer, Integer> {
    public interface StatusListener {
        void onStatusResult(int result, String status, String progress, DeviceVersion version);
    }

    public DeviceStatusQueryTask(DeviceEntity entity, StatusListener listener) {
        device = entity;
        this.listener = listener;
    }

    private DeviceEntity device;
    private StatusListener listener;
    private String statusText;
    private String percentText;
    private DeviceVersion deviceVersion;

    private final int timeoutMs = 30 * 1000;

    public DeviceStatusQueryTask(DeviceEntity entity, StatusListener listener, int channel) {
        device = entity;
        this.listener = listener;
        channelIndex = channel;
    }

    /**
     * Field initialisers run before constructor bodies, so the two-argument constructor keeps -1
     * and the three-argument constructor's value is not overwritten.
     */
    private int channelIndex = -1;

    @Override
    protected Integer doInBackground(String... params) {
        // This starting code is kept if an exception is thrown, or if a non-shared device returns
        // no status text.
        int result = 60002;
        DeviceVersion version = new DeviceVersion();
        UpgradeStatusInfo statusInfo = null;
        try {
            int queryResult = DeviceVersionQuery.getInstance().queryDeviceVersion(device.getSN(), channelIndex, version);
            if (queryResult == 20000) {
                deviceVersion = version;
                // 非分享设备才查询升级进度
                if (device.getIsShared() == 0) {
                    // NVR channels query progress by channel SN; when there is no channel SN,
                    // statusInfo stays null.
                    if (device.isNVRDevice() && channelIndex != -1) {
                        if (version.getChannelSN() != null) {
                            statusInfo = ProviderManager.getSassProvider().upgradeNvrPercentGet(device.getSN(), version.getChannelSN());
                        }
                    } else {
                        // devPlatform below 2 and the final else both call upgradePercentGet; only
                        // deviceType -100 takes the remote path, which also passes the user name.
                        if (device.getDevPlatform() < 2) {
                            statusInfo = ProviderManager.getSassProvider().upgradePercentGet(device.getSN(), timeoutMs);
                        } else if (device.getDeviceType() == -100) {
                            statusInfo = ProviderManager.getSassProvider().remoteUpgradePercentGet(device.getSN(), device.getUserName(), timeoutMs);
                        } else {
                            statusInfo = ProviderManager.getSassProvider().upgradePercentGet(device.getSN(), timeoutMs);
                        }
                    }

                    if (statusInfo != null) {
                        statusText = statusInfo.getStatus();
                        percentText = statusInfo.getPercent();
                        deviceVersion.setStatues(statusInfo.getStatus());
                        deviceVersion.setPercent(statusInfo.getPercent());
                    }

                    // For a non-shared device, a found version alone is not success: the result
                    // becomes 20000 only when a status string came back.
                    if (!TextUtils.isEmpty(statusText)) {
                        result = queryResult;
                    }
                } else {
                    result = queryResult;
                }
            } else {
                result = queryResult;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("blue", "QueryDeviceStatusTask " + e);
        }
        return result;
    }

    /**
     * Runs on the main thread. deviceVersion is null when the version query did not return 20000,
     * and status and percent may be null too.
     */
    @Override
    protected void onPostExecute(Integer integer) {
        if (listener != null) {
            LogUtil.d("lyw", "onPostExecute result:" + integer + "--mStatue:" + statusText + "--mProgress:" + percentText + "--mDeviceVersion:" + this.deviceVersion);
            listener.onStatusResult(integer, statusText, percentText, deviceVersion);
        }
    }
}
