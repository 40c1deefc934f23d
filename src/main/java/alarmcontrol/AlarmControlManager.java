/*
 * Routes alarm-box requests to one-shot background tasks and hands their results back through a
 * single listener. Each query or save method builds a new task for the given device, passes itself
 * as that task's callback and starts it with an empty argument array. When a task finishes, the
 * matching on… method forwards the result code and data to the listener. The listener is the only
 * shared state: setListener replaces any earlier one, and results that arrive while it is null are
 * dropped.
 */
package alarmcontrol;

import com.company.NetSDK.ALARM_CONTROL;
import com.company.NetSDK.TRIGGER_MODE_CONTROL;
import com.mm.android.mobilecommon.entity.alarmbox.AlarmHornInfo;
import com.mm.android.mobilecommon.entity.alarmbox.AlarmboxAlarmOutInfo;
import com.mm.android.mobilecommon.entity.db.Device;

import java.util.ArrayList;

public class AlarmControlManager implements QueryAlarmControlsTask.QueryAlarmControlsCallback,
        SetAlarmControlsTask.SetAlarmControlsCallback,
        QueryTriggerModesTask.QueryTriggerModesCallback,
        SetTriggerModesTask.SetTriggerModesCallback,
        QueryAlarmOutsTask.QueryAlarmOutsCallback,
        QueryAlarmHornsTask.QueryAlarmHornsCallback {
    /**
     * Created lazily on the first getInstance call; every later call returns this same object.
     */
    private static AlarmControlManager instance;
    /**
     * The one receiver of every forwarded result; while null, results are discarded.
     */
    private AlarmListener listener = null;

    public static AlarmControlManager getInstance() {
        if (instance == null) {
            instance = new AlarmControlManager();
        }
        return instance;
    }

    @Override
    public void onTriggerModesSet(int resultCode, TRIGGER_MODE_CONTROL[] triggerControls) {
        if (this.listener != null) {
            this.listener.notifyTriggerModesSet(resultCode, triggerControls);
        }
    }

    @Override
    public void onAlarmOutsLoaded(int resultCode, ArrayList<AlarmboxAlarmOutInfo> alarmOutInfoList) {
        if (this.listener != null) {
            this.listener.notifyAlarmOutsLoaded(resultCode, alarmOutInfoList);
        }
    }

    @Override
    public void onAlarmControlsQueried(int resultCode, int deviceId, ALARM_CONTROL[] alarmControls) {
        if (this.listener != null) {
            // The deviceId reported by the task is dropped here; the listener receives only the
            // result code and the control array.
            this.listener.notifyAlarmControlsQueried(resultCode, alarmControls);
        }
    }

    @Override
    public void onAlarmHornsLoaded(int resultCode, ArrayList<AlarmHornInfo> alarmHorns) {
        if (this.listener != null) {
            this.listener.notifyAlarmHorns(resultCode, alarmHorns);
        }
    }

    public void saveAlarmControls(Device device, ALARM_CONTROL[] alarmControls) {
        // Each call makes its own task, which hands the same array object back through
        // onAlarmControlsSet.
        new SetAlarmControlsTask(device, alarmControls, this).execute(new String[0]);
    }

    public void queryTriggerModes(Device device) {
        new QueryTriggerModesTask(device, this).execute(new String[0]);
    }

    public void queryAlarmOuts(Device device) {
        new QueryAlarmOutsTask(device, this).execute(new String[0]);
    }

    public void queryAlarmHorns(Device device, String prefix) {
        // The prefix is passed through untouched; the task puts it in front of each horn's
        // two-digit channel number to build its name.
        new QueryAlarmHornsTask(device, prefix, this).execute(new String[0]);
    }

    @Override
    public void onAlarmControlsSet(int resultCode, ALARM_CONTROL[] alarmControls) {
        if (this.listener != null) {
            this.listener.notifyAlarmControlsSet(resultCode, alarmControls);
        }
    }

    public void queryAlarmControls(Device device) {
        new QueryAlarmControlsTask(device, this).execute(new String[0]);
    }

    @Override
    public void onTriggerModesQueried(int resultCode, int deviceId, TRIGGER_MODE_CONTROL[] triggerControls) {
        if (this.listener != null) {
            // As with alarm controls, deviceId is not passed on to the listener.
            this.listener.notifyTriggerModesQueried(resultCode, triggerControls);
        }
    }

    public void saveTriggerModes(Device device, TRIGGER_MODE_CONTROL[] triggerControls) {
        new SetTriggerModesTask(device, triggerControls, this).execute(new String[0]);
    }

    /**
     * Replaces rather than adds, so only the most recently set listener receives results.
     */
    public void setListener(AlarmListener alarmlistener) {
        listener = alarmlistener;
    }

    /**
     * Each method mirrors one task callback. The int argument is the task's result code: 0 when
     * the device call succeeded, otherwise the SDK's last error code. Horn and output loads always
     * report 0.
     */
    public interface AlarmListener {
        void notifyAlarmControlsSet(int resultCode, ALARM_CONTROL[] alarmControls);

        void notifyTriggerModesSet(int i, TRIGGER_MODE_CONTROL[] triggerModeControls);

        void notifyAlarmOutsLoaded(int i, ArrayList<AlarmboxAlarmOutInfo> alarmOutInfoList);

        void notifyAlarmHorns(int i, ArrayList<AlarmHornInfo> alarmHornInfoList);

        void notifyAlarmControlsQueried(int i, ALARM_CONTROL[] alarmControls);

        void notifyTriggerModesQueried(int i, TRIGGER_MODE_CONTROL[] triggerModeControls);
    }
}
