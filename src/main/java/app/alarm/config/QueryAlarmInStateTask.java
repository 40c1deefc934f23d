/*
 * A background task that queries two IO control states of a device and then reads one channel's
 * alarm config, then gives all of them to a QueryCallback. doTask stores the login handle it
 * receives and fills the state and config fields in a fixed order. It stops at the first failed
 * step and returns that step's error code. onPostExecute then reports whatever result it receives
 * together with the handle, both states and the config.
 */
package app.alarm.config;

import android.annotation.SuppressLint;

import com.company.NetSDK.CFG_ALARMIN_INFO;
import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

/**
 * Silences the lint warning about the new Integer(...) constructor calls made in the constructor.
 */
@SuppressLint("UseValueOf")
public class QueryAlarmInStateTask extends BaseTask {
    private int channel;
    private CFG_ALARMIN_INFO alarmInInfo;
    private QueryCallback listener;
    private Integer alarmInState;
    private Integer alarmOutState;
    /**
     * Stays null until doTask runs; it is passed to the callback as it stands.
     */
    private LoginHandle loginHandle;

    public QueryAlarmInStateTask(Device mLoginDevice, int channel, QueryCallback listener) {
        this.mLoginDevice = mLoginDevice;
        this.channel = channel;
        this.listener = listener;
        // The config object is created up front so that the callback gets a non-null object even
        // when doTask fails before reading the config.
        this.alarmInInfo = new CFG_ALARMIN_INFO();
        this.alarmInState = new Integer(0);
        this.alarmOutState = new Integer(0);
    }


    @Override
    protected Integer doTask(LoginHandle handle, String... params) {
        this.loginHandle = handle;
        // The first query uses type 1; if it fails, the SDK's last error becomes the task result
        // and neither later step runs.
        boolean ret = INetSDK.QueryIOControlState(handle.handle, 1, null, alarmInState, 5000);
        if(!ret) {
            return INetSDK.GetLastError();
        }
        // Query type 2 the same way; on failure the SDK's last error is returned and the config is
        // not read.
        ret = INetSDK.QueryIOControlState(handle.handle, 2, null, alarmOutState, 5000);
        if(!ret) {
            return INetSDK.GetLastError();
        }
        // This step looks up its own login through mLoginDevice instead of using the handle passed
        // to doTask. Its 0 or error code becomes the task's final result.
        return AlarmConfigReader.getInstance().readAlarmInConfig(alarmInInfo, mLoginDevice, channel);
    }


    @Override
    protected void onPostExecute(Integer result) {
        // With no callback the results are simply discarded.
        if (listener != null) {
            listener.onQueryResult(result, loginHandle, alarmInState, alarmOutState, alarmInInfo);
        }
    }

    public static interface QueryCallback {
        public void onQueryResult(int result, LoginHandle handle, Integer aGlobalEnableState,
                                  Integer aGlobalAutoClose, CFG_ALARMIN_INFO aAlarmInConfig);
    }
}
