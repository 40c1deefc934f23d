/*
 * Writes a caller-built array of alarm output controls to a device in one IOControl call, then
 * reports the result code and the same array through SetAlarmControlsCallback.
 */
package alarmcontrol;

import com.company.NetSDK.ALARM_CONTROL;
import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

/**
 * Task for setting alarm output controls
 */
public class SetAlarmControlsTask extends BaseTask {
    private ALARM_CONTROL[] alarmControls;
    private SetAlarmControlsCallback callback;

    public interface SetAlarmControlsCallback {
        void onAlarmControlsSet(int resultCode, ALARM_CONTROL[] alarmControls);
    }

    public SetAlarmControlsTask(Device device, ALARM_CONTROL[] alarmControls, SetAlarmControlsCallback callback) {
        this.mLoginDevice = device;
        // Held by reference and echoed back in the callback, so the caller gets back the very
        // objects it passed.
        this.alarmControls = alarmControls;
        this.callback = callback;
    }

    @Override
    protected Integer doTask(LoginHandle loginHandle, String... params) {
        if (!INetSDK.IOControl(loginHandle.handle, 0x02, alarmControls)) {
            // On failure the SDK's last error is returned; 0 means the write was accepted.
            return INetSDK.GetLastError();
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer resultCode) {
        if (callback != null) {
            callback.onAlarmControlsSet(resultCode, alarmControls);
        }
    }
}
