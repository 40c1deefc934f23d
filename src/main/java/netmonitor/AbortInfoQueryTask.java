/*
 * Background task that reads the IO control state for indices 1 and 2 and the channel's
 * NetMonitorAbort config for one device, then hands all of it to a callback. doTask stores the
 * login handle it is given, runs both IO queries, and hands the config read to AbortInfoFetcher.
 * onPostExecute then passes on doTask's int result together with the objects it collected.
 */
package netmonitor;

import android.annotation.SuppressLint;

import com.company.NetSDK.CFG_NET_MONITOR_ABORT_INFO;
import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

@SuppressLint("UseValueOf")
public class AbortInfoQueryTask extends BaseTask {

    public interface QueryCallback {
        void onQueryResult(int result, LoginHandle loginHandle, Integer ioStateOne, Integer ioStateTwo,
                           CFG_NET_MONITOR_ABORT_INFO abortInfo);
    }

    private CFG_NET_MONITOR_ABORT_INFO abortInfo;
    private Integer ioStateOne;
    private Integer ioStateTwo;
    private LoginHandle loginHandle;
    private QueryCallback callback;
    private int channel;

    public AbortInfoQueryTask(Device mLoginDevice, int channel, QueryCallback callback) {
        this.mLoginDevice = mLoginDevice;
        this.channel = channel;
        this.callback = callback;
        // The result holders are created up front, so the callback always receives non-null
        // objects even if a query fails.
        abortInfo = new CFG_NET_MONITOR_ABORT_INFO();
        ioStateOne = new Integer(0);
        ioStateTwo = new Integer(0);
    }

    @Override
    protected Integer doTask(LoginHandle loginHandle, String... paramArrayOfParams) {
        this.loginHandle = loginHandle;

        // get io state
        INetSDK.QueryIOControlState(loginHandle.handle,
                1, null, ioStateOne, 5000);
        // The return values of both IO queries are ignored, so only the config read decides the
        // result that is passed on.
        INetSDK.QueryIOControlState(loginHandle.handle,
                2, null, ioStateTwo, 5000);

        // get abort info
        return AbortInfoFetcher.getInstance().fetchAbortInfo(abortInfo, mLoginDevice, channel);
    }

    @Override
    protected void onPostExecute(Integer result) {
        // With no callback, the result and collected data are dropped.
        if (callback != null) {
            callback.onQueryResult(result, loginHandle, ioStateOne, ioStateTwo, abortInfo);
        }
    }
}
