/*
 * Queries the arming schedule with a one-shot task. doTask fills a single NET_CFG_ARMSCHEDULE_INFO
 * in place, and onPostExecute reports the outcome to the callback.
 */
package alarmbox;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CFG_ARMSCHEDULE_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

/** Reads the alarm box's arming schedule from the device: 0 with it, or the error with null. */
public class LinkState extends BaseTask {
    public interface Callback {
        void onArmScheduleQueried(int result, NET_CFG_ARMSCHEDULE_INFO armScheduleInfo);
    }

    private final Callback callback;
    /**
     * Created once per task and filled by GetConfig, so the object the callback receives is this
     * same instance.
     */
    private final NET_CFG_ARMSCHEDULE_INFO info = new NET_CFG_ARMSCHEDULE_INFO();

    public LinkState(Device device, Callback callback) {
        this.mLoginDevice = device;
        this.callback = callback;
    }

    @Override
    protected Integer doTask(LoginHandle handle, String... params) {
        // Answers 0 when GetConfig succeeds and otherwise the SDK's last error code, which becomes
        // the callback's result.
        return INetSDK.GetConfig(handle.handle, AlarmBoxConfigs.ARM_SCHEDULE, -1, info, AlarmBoxConfigs.TIMEOUT, null)
                ? 0 : INetSDK.GetLastError();
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (callback != null) {
            // The callback gets null instead of the schedule whenever result is not 0.
            callback.onArmScheduleQueried(result, result == 0 ? info : null);
        }
    }
}
