/*
 * Starts query and set tasks with itself as their listener. It relays each result to whichever
 * TortaVelListener is registered when that result arrives, and results that come back while no
 * listener is set are dropped.
 */
package app.tortavel;

import com.company.NetSDK.CFG_NETALARMIN_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;

/**
 * Single process-wide entry point for reading and writing the "TortaVel" config. Task results are
 * handed to one listener.
 */
public class TortaVelManager implements QueryTortaVelTask.QueryListener,
        SetTortaVelTask.SetListener {

    /**
     * Only one listener is held; setListener replaces the previous one, and passing null stops
     * delivery.
     */
    private TortaVelListener listener = null;

    private TortaVelManager() {
    }

    public static TortaVelManager getInstance() {
        return TortaVelManagerHolder.getInstance();
    }

    /**
     * Results carry no device or channel, so when several queries run at once the listener must
     * tell them apart by loginHandle or by its own bookkeeping.
     */
    @Override
    public void onQueryResult(int error, LoginHandle loginHandle, Integer input,
                              Integer output, CFG_NETALARMIN_INFO alarmInfo) {
        if (listener != null) {
            listener.onQueryResult(error, loginHandle, input, output, alarmInfo);
        }
    }

    @Override
    public void onSetResult(int error) {
        if (listener != null) {
            listener.onSetResult(error);
        }
    }

    public interface TortaVelListener {
        void onQueryResult(int error, LoginHandle loginHandle, Integer alarmInputState, Integer alarmOutputState, CFG_NETALARMIN_INFO alarmInfo);

        void onSetResult(int error);
    }

    /**
     * Each call builds and executes a fresh task; no task object is reused.
     */
    public void queryAlarmConfig(Device device, int channel) {
        QueryTortaVelTask task = new QueryTortaVelTask(device, channel, this);
        task.execute();
    }

    public void setAlarmConfig(Device device, int channel, CFG_NETALARMIN_INFO alarmInfo) {
        SetTortaVelTask task = new SetTortaVelTask(device, channel, alarmInfo, this);
        task.execute();
    }

    public void setListener(TortaVelListener listener) {
        this.listener = listener;
    }

    private static class TortaVelManagerHolder {
        private static final TortaVelManager INSTANCE = new TortaVelManager();

        static TortaVelManager getInstance() {
            return INSTANCE;
        }
    }

}
