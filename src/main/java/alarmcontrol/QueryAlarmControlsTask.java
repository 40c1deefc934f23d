/*
 * Reads the current alarm output control states from a logged-in device in the background and
 * returns them, with the device id, through QueryAlarmControlsCallback.
 */
package alarmcontrol;

import android.annotation.SuppressLint;

import com.company.NetSDK.ALARM_CONTROL;
import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

/**
 * Task for querying alarm output controls
 */
@SuppressLint("UseValueOf")
public class QueryAlarmControlsTask extends BaseTask {
    /**
     * Stays null when the first query fails, and the callback then receives null.
     */
    private ALARM_CONTROL[] alarmControls;
    private QueryAlarmControlsCallback callback;

    public interface QueryAlarmControlsCallback {
        void onAlarmControlsQueried(int resultCode, int deviceId, ALARM_CONTROL[] alarmControls);
    }

    public QueryAlarmControlsTask(Device device, QueryAlarmControlsCallback callback) {
        this.mLoginDevice = device;
        this.callback = callback;
    }

    @Override
    protected Integer doTask(LoginHandle loginHandle, String... params) {
        Integer controlCount = new Integer(0);
        // The first call passes no array. The array is then sized from controlCount, and each slot
        // gets a fresh object before the second call reads the states into it. Both calls use the
        // same 5000 timeout.
        if (INetSDK.QueryIOControlState(loginHandle.handle, 0x02, null, controlCount, 5000)) {
            alarmControls = new ALARM_CONTROL[controlCount.intValue()];
            for (int i = 0; i < alarmControls.length; i++) {
                alarmControls[i] = new ALARM_CONTROL();
            }
            if (INetSDK.QueryIOControlState(loginHandle.handle, 0x02, alarmControls, controlCount, 5000)) {
                return 0;
            }
        }
        // Reached when either call fails; the SDK's last error code becomes the result.
        return INetSDK.GetLastError();
    }

    @Override
    protected void onPostExecute(Integer resultCode) {
        if (callback != null) {
            callback.onAlarmControlsQueried(resultCode, mLoginDevice.getId(), alarmControls);
        }
    }
}
