/*
 * A BaseTask whose doTask sends the given CFG_MOTION_INFO as the "MotionDetect" command for one
 * channel, and whose onPostExecute passes the resulting code to the callback.
 */
package config;

import com.company.NetSDK.CFG_MOTION_INFO;
import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;
import com.mm.android.mobilecommon.mm.commonconfig.ConfigManager;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;

/**
 * Writes one channel's "MotionDetect" config to the device; the callback gets 0 on success, else
 * the device SDK's error.
 */
public class DeviceConfigRequests extends BaseTask {

    private final int channelId;
    /**
     * Held by reference, so the object's state when doTask runs is what gets written.
     */
    private final CFG_MOTION_INFO info;
    private final SetConfigCallback callback;

    public DeviceConfigRequests(Device device, int channelId, CFG_MOTION_INFO info, SetConfigCallback callback) {
        this.mLoginDevice = device;
        this.channelId = channelId;
        this.info = info;
        this.callback = callback;
    }

    @Override
    protected Integer doTask(LoginHandle handle, String... params) {
        IN_SetNewDevConfig in = new IN_SetNewDevConfig();
        in.nCommand = "MotionDetect";
        in.nChannelID = channelId;
        in.nCommandObject = info;
        // The output struct is discarded; unlike the read in ConfigCallbacks, the error comes from
        // INetSDK.GetLastError rather than from the struct's nErrorCode.
        if (!ConfigManager.instance().setNewDevConfig(handle.handle, in, new OUT_SetNewDevConfig())) {
            return INetSDK.GetLastError();
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        // A null callback is allowed and simply receives no result.
        if (callback != null) {
            callback.onSaveResult(result);
        }
    }

    public interface SetConfigCallback {
        void onSaveResult(int result);
    }
}
