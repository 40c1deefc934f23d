package alarmbox;

import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

/**
 * Reads which event an alarm output channel of the alarm box is linked to; a failed read reports
 * the SDK's error as a negative index.
 */
public class BasePresenter2 extends BaseTask {
    public interface Callback {
        void onEventIndexLoaded(int eventIndex);
    }

    private final Callback callback;
    private final int channel;
    private final int[] eventIndex = new int[1];

    public BasePresenter2(Device device, Callback callback, int channel) {
        this.mLoginDevice = device;
        this.callback = callback;
        this.channel = channel;
    }

    @Override
    protected Integer doTask(LoginHandle handle, String... params) {
        return INetSDK.GetConfig(handle.handle, AlarmBoxConfigs.EVENT_INDEX, channel, eventIndex, AlarmBoxConfigs.TIMEOUT, null)
                ? 0 : INetSDK.GetLastError();
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (callback != null) {
            callback.onEventIndexLoaded(result == 0 ? eventIndex[0] : -Math.abs(result));
        }
    }
}
