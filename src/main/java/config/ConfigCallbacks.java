/*
 * A BaseTask that reads one SDK config command for one channel into a CFG_MOTION_INFO in doTask,
 * then reports in onPostExecute; the login handle seen in doTask is kept in a field so the result
 * step can pass it on.
 */
package config;

import com.company.NetSDK.CFG_MOTION_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;
import com.mm.android.mobilecommon.mm.commonconfig.ConfigManager;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;

/**
 * Reads one channel's "MotionDetect" config from the device; the callback gets the result code (0
 * on success), the login and its alarm output count, and the config.
 */
public class ConfigCallbacks extends BaseTask {

    private final int channelId;
    private final ConfigCallback callback;
    /**
     * Passed to the callback whether or not the read succeeded, so after a failure it holds
     * whatever the SDK left in it.
     */
    private final CFG_MOTION_INFO info = new CFG_MOTION_INFO();
    /**
     * Stays null if doTask never got a handle; the callback then gets null and an alarm output
     * count of 0.
     */
    private LoginHandle loginHandle;

    public ConfigCallbacks(Device device, int channelId, ConfigCallback callback) {
        this.mLoginDevice = device;
        this.channelId = channelId;
        this.callback = callback;
    }

    @Override
    protected Integer doTask(LoginHandle handle, String... params) {
        loginHandle = handle;
        IN_GetNewDevConfig in = new IN_GetNewDevConfig();
        in.nStrCommand = "MotionDetect";
        in.nChannelID = channelId;
        OUT_GetNewDevConfig out = new OUT_GetNewDevConfig();
        out.outData = info;
        if (!ConfigManager.instance().getNewDevConfig(handle.handle, in, out)) {
            // Falls back to -1 when the SDK left no error code, so a failed read never reports 0.
            return out.nErrorCode != 0 ? out.nErrorCode : -1;
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (callback != null) {
            callback.onMotionInfoLoaded(result, loginHandle, loginHandle != null ? loginHandle.alarmOutNumber : 0, info);
        }
    }

    public interface ConfigCallback {
        void onMotionInfoLoaded(int result, LoginHandle handle, int alarmOutCount, CFG_MOTION_INFO info);
    }
}
