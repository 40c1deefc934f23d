/*
 * The caller builds a NET_CFG_ARMSCHEDULE_INFO and runs the task. doTask sends it with
 * INetSDK.SetConfig under AlarmBoxConfigs.ARM_SCHEDULE and AlarmBoxConfigs.TIMEOUT, and
 * onPostExecute passes the resulting code to the listener.
 */
package task;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CFG_ARMSCHEDULE_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

import alarmbox.AlarmBoxConfigs;

/** Writes an arming schedule to the device: 0, or the login or SDK error code. */
public class SetArmScheduleTask extends BaseTask {
    public interface OnSetResultListener {
        void onSetResult(int errorId);
    }

    private final OnSetResultListener listener;
    private final NET_CFG_ARMSCHEDULE_INFO schedule;

    public SetArmScheduleTask(Device device, OnSetResultListener listener, NET_CFG_ARMSCHEDULE_INFO schedule) {
        this.mLoginDevice = device;
        this.listener = listener;
        this.schedule = schedule;
    }

    @Override
    protected Integer doTask(LoginHandle handle, String... params) {
        // SetConfig's true becomes 0. On false, GetLastError is read straight after the call, so
        // no other SDK call from this task comes between them.
        return INetSDK.SetConfig(handle.handle, AlarmBoxConfigs.ARM_SCHEDULE, -1, schedule, AlarmBoxConfigs.TIMEOUT, null, null)
                ? 0 : INetSDK.GetLastError();
    }

    @Override
    protected void onPostExecute(Integer result) {
        // With a null listener the result is dropped.
        if (listener != null) {
            listener.onSetResult(result);
        }
    }
}
