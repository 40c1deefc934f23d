/*
 * Singleton entry point for reading and writing a device channel's NetMonitorAbort config.
 * queryAbortInfo and setAbortInfo each start a new task with the controller itself as the
 * callback. The results come back through onQueryResult and onSetResult, which forward them to the
 * one registered Listener as onAbortAlarm and onAbortCancel.
 */
package netmonitor;

import com.company.NetSDK.CFG_NET_MONITOR_ABORT_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;

public class MonitorAbortController implements AbortInfoQueryTask.QueryCallback, SetAbortInfoTask.SetCallback {

    public interface Listener {
        void onAbortAlarm(int result, LoginHandle loginHandle, Integer ioStateOne, Integer ioStateTwo,
                          CFG_NET_MONITOR_ABORT_INFO abortInfo);

        void onAbortCancel(int result);
    }

    /**
     * Only one listener is held, and setListener replaces any earlier one. Any result that arrives
     * while it is null is lost.
     */
    private Listener listener = null;

    public static MonitorAbortController getInstance() {
        return InstanceHolder.get();
    }

    @Override
    public void onQueryResult(int result, LoginHandle loginHandle, Integer ioStateOne, Integer ioStateTwo, CFG_NET_MONITOR_ABORT_INFO abortInfo) {
        if (listener != null) {
            listener.onAbortAlarm(result, loginHandle, ioStateOne, ioStateTwo, abortInfo);
        }
    }

    @Override
    public void onSetResult(int result) {
        if (listener != null) {
            listener.onAbortCancel(result);
        }
    }

    /**
     * Each call starts its own task, so queries that overlap each report to the same listener,
     * with nothing to tell them apart.
     */
    public void queryAbortInfo(Device loginDevice, int channel) {
        new AbortInfoQueryTask(loginDevice, channel, this).execute();
    }

    /**
     * The task keeps the same info reference rather than a copy.
     */
    public void setAbortInfo(Device loginDevice, int channel, CFG_NET_MONITOR_ABORT_INFO info) {
        new SetAbortInfoTask(loginDevice, channel, info, this).execute();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private MonitorAbortController() {
    }

    private static class InstanceHolder {
        private final static MonitorAbortController instance = new MonitorAbortController();

        static MonitorAbortController get() {
            return InstanceHolder.instance;
        }
    }
}
