/*
 * Background task that writes a CFG_NET_MONITOR_ABORT_INFO to one channel of a device as the
 * NetMonitorAbort config, then reports the outcome through SetCallback. doTask runs with the login
 * handle it is given, and onPostExecute passes its int result to the callback.
 */
package netmonitor;

import com.company.NetSDK.CFG_NET_MONITOR_ABORT_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;

public class SetAbortInfoTask extends BaseTask {

    public interface SetCallback {
        void onSetResult(int result);
    }

    private SetCallback callback;

    private CFG_NET_MONITOR_ABORT_INFO abortInfo;
    private int channel;

    public SetAbortInfoTask(Device mLoginDevice, int channel, CFG_NET_MONITOR_ABORT_INFO abortInfo, SetCallback callback) {
        this.mLoginDevice = mLoginDevice;
        this.channel = channel;
        this.callback = callback;
        // The caller's config object is held by reference and is sent later, in doTask.
        this.abortInfo = abortInfo;
    }

    @Override
    protected Integer doTask(LoginHandle loginHandle, String... paramArrayOfParams) {
        IN_SetNewDevConfig inPam = new IN_SetNewDevConfig();
        inPam.nCommand = "NetMonitorAbort";
        inPam.nChannelID = channel;
        inPam.nCommandObject = abortInfo;
        OUT_SetNewDevConfig outPam = new OUT_SetNewDevConfig();
        // Returns the config server's error code on failure and 0 on success, the same convention
        // as AbortInfoFetcher.
        if (!CommonConfigServer.instance().setNewDevConfig(loginHandle.handle, inPam, outPam)) {
            return outPam.nErrorCode;
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        // Without a callback the result is discarded.
        if (callback != null) {
            callback.onSetResult(result);
        }
    }

}
