/*
 * Background query that reads, in order, the alarm input state, the alarm output state and the
 * channel's "TortaVel" config, stopping at the first failure. onPostExecute then hands every
 * result to the listener. The holders are created in the constructor and filled by doTask, so the
 * listener gets non-null objects even when a step failed.
 */
package app.tortavel;

import android.annotation.SuppressLint;

import com.company.NetSDK.CFG_NETALARMIN_INFO;
import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

@SuppressLint("UseValueOf")
public class QueryTortaVelTask extends BaseTask {

    private CFG_NETALARMIN_INFO alarmInfo;// 防区
    private Integer alarmInputState;// 报警输入
    private Integer alarmOutputState;// 报警输出
    private LoginHandle loginHandle;
    private int channelId;

    private QueryListener listener;

    public QueryTortaVelTask(Device loginDevice, int channelId, QueryListener listener) {
        this.mLoginDevice = loginDevice;
        this.channelId = channelId;
        this.listener = listener;

        alarmInfo = new CFG_NETALARMIN_INFO();
        // new Integer gives each field its own instance instead of the shared cached box
        // Integer.valueOf would return; the class-level SuppressLint silences the lint warning
        // about it.
        alarmInputState = new Integer(0);
        alarmOutputState = new Integer(0);

    }

    @Override
    protected Integer doTask(LoginHandle handle, String... params) {
        loginHandle = handle;
        int error = 0;
        // Each I/O query waits up to 5000 ms. An error of 0 after all steps means success, since
        // the config reader returns 0 when it succeeds. The reader opens its own login handle
        // rather than using this one.
        boolean ret = INetSDK.QueryIOControlState(handle.handle, 1, null, alarmInputState, 5000);
        if (!ret) {
            error = INetSDK.GetLastError();
        } else if (!INetSDK.QueryIOControlState(handle.handle, 2, null, alarmOutputState, 5000)) {
            // The output query fails the same way, and the config is not read.
            error = INetSDK.GetLastError();
        } else {
            error = TortaVelConfigReader.getInstance().readAlarmConfig(alarmInfo, mLoginDevice, channelId);
        }
        return error;
    }

    @Override
    protected void onPostExecute(Integer error) {
        if (listener != null) {
            listener.onQueryResult(error, loginHandle, alarmInputState, alarmOutputState, alarmInfo);
        }
    }

    public interface QueryListener {
        void onQueryResult(int error, LoginHandle loginHandle, Integer alarmInputState, Integer alarmOutputState, CFG_NETALARMIN_INFO alarmInfo);
    }
}
