/*
 * Single entry point through which callers start the firmware upgrade tasks. Status and progress
 * queries go to DeviceStatusQueryTask and UpgradeProgressQueryTask, and upgrade requests go to
 * UpgradeExecuteTask. Connection requests go to DeviceVersionQuery. Results come back only through
 * the listeners passed in.
 */
package firmwareupgrade;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;

import java.util.concurrent.Executors;

public class UpgradeTaskManager {
    private static UpgradeTaskManager instance = null;

    public static UpgradeTaskManager getInstance() {
        if (instance == null) {
            instance = new UpgradeTaskManager();
        }
        return instance;
    }

    public void queryStatus(DeviceEntity entity, DeviceStatusQueryTask.StatusListener listener) {
        // Each query call creates a new cached thread pool, so queries run concurrently instead of
        // on AsyncTask's default serial executor.
        new DeviceStatusQueryTask(entity, listener).executeOnExecutor(Executors.newCachedThreadPool());
    }

    public void queryProgress(UpgradeProgressQueryTask.ProgressListener2 listener, String deviceSN, String channelSN) {
        new UpgradeProgressQueryTask(listener, deviceSN, channelSN).executeOnExecutor(Executors.newCachedThreadPool());
    }

    public void queryProgressBySn(UpgradeProgressQueryTask.ProgressListener2 listener, String deviceSN) {
        new UpgradeProgressQueryTask(listener, deviceSN).executeOnExecutor(Executors.newCachedThreadPool());
    }

    public void queryStatusByChannel(DeviceEntity entity, int channelIndex, DeviceStatusQueryTask.StatusListener listener) {
        // Passing channelIndex -1 gives the same whole-device query as queryStatus.
        new DeviceStatusQueryTask(entity, listener, channelIndex).executeOnExecutor(Executors.newCachedThreadPool());
    }

    public void requestEasy4ipAccess(DeviceEntity deviceEntity, String channelSN, com.mm.easy4IpApi.Easy4IpCallback listener) {
        DeviceVersionQuery.getInstance().requestEasy4ipConnection(deviceEntity, channelSN, listener);
    }

    public void upgradeDevice(UpgradeExecuteTask.UpgradeResultListener listener, String deviceSN, String version, String channelSN) {
        // execute() uses AsyncTask's default serial executor, so upgrade requests queue behind
        // other tasks started the same way.
        new UpgradeExecuteTask(listener, deviceSN, version, channelSN).execute();
    }

    public void upgradeDeviceSimple(UpgradeExecuteTask.UpgradeResultListener listener, String deviceSN, String version) {
        new UpgradeExecuteTask(listener, deviceSN, version).execute();
    }
}
