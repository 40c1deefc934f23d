/*
 * Single entry point for device settings requests: each fetch or set method starts a new task with
 * this manager as its callback, and each callback is forwarded to one SettingsListener. Coaxial
 * light reads and writes share one task callback and are split here by its isSet flag. Results
 * that arrive while no listener is set are dropped. setListener replaces any earlier listener, so
 * only the latest one hears pending results.
 */
package devicesettings;

import com.company.NetSDK.NET_CFG_COAXIAL_LIGHT_INFO;
import com.company.NetSDK.NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS;
import com.company.NetSDK.NET_OUT_GET_PIR_ALARM_PARAM;
import com.mm.android.mobilecommon.entity.db.Device;

public class DeviceSettingsManager
        implements GetCoaxialCapsTask.CoaxialCapsCallback,
        QueryChannelStateTask.ChannelStateCallback,
        CoaxialLightTask.CoaxialLightCallback,
        GetPirAlarmTask.PirAlarmCallback,
        PirAlarmSetTask.PirAlarmSetCallback {

    private DeviceSettingsManager() {}

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates the instance once without explicit locking.
     */
    private static class InstanceHolder {
        private static final DeviceSettingsManager instance = new DeviceSettingsManager();
        static DeviceSettingsManager getInstance() {
            return instance;
        }
    }

    public static DeviceSettingsManager getInstance() {
        return DeviceSettingsManager.InstanceHolder.getInstance();
    }

    /**
     * For the coaxial light, caps, PIR read and channel state tasks, result is 0 on success or the
     * INetSDK last-error code; check it before using the accompanying object.
     */
    public interface SettingsListener {
        void onCoaxialLightLoaded(int result, NET_CFG_COAXIAL_LIGHT_INFO lightInfo);

        void onCoaxialLightSaved(int result);

        /**
         * state is 0, 1 or 2 as classified by QueryChannelStateTask.
         */
        void onChannelStateResult(int result, int state);

        void onPirAlarmParamReady(int result, NET_OUT_GET_PIR_ALARM_PARAM pirParam);

        void onCoaxialCapsReady(int result, NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS caps);

        /**
         * Comes from PirAlarmSetTask.PirAlarmSetCallback, the one implemented interface that can
         * declare it.
         */
        void onCommandResult(int result);
    }


    private SettingsListener listener = null;

    @Override
    public void onCommandResult(int result) {
        if (listener != null) {
            listener.onCommandResult(result);
        }
    }

    @Override
    public void onPirAlarmParamReady(int result, NET_OUT_GET_PIR_ALARM_PARAM pirParam) {
        if (listener != null) {
            listener.onPirAlarmParamReady(result, pirParam);
        }
    }

    @Override
    public void onCoaxialCapsReady(int result, NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS caps) {
        if (listener != null) {
            listener.onCoaxialCapsReady(result, caps);
        }
    }

    /**
     * isSet true means the task wrote the config, so only the result code goes out; a read also
     * passes the loaded lightInfo.
     */
    @Override
    public void onCoaxialLightResult(int result, boolean isSet, NET_CFG_COAXIAL_LIGHT_INFO lightInfo) {
        if (listener != null) {
            if (isSet) {
                listener.onCoaxialLightSaved(result);
            } else {
                listener.onCoaxialLightLoaded(result, lightInfo);
            }
        }
    }

    @Override
    public void onChannelStateResult(int result, int state) {
        if (listener != null) {
            listener.onChannelStateResult(result, state);
        }
    }

    /**
     * Starts a read with no initial info, so a failed read reports a null lightInfo.
     */
    public void fetchCoaxialLight(Device pDevice, int channel) {
        new CoaxialLightTask(pDevice, channel, false, (NET_CFG_COAXIAL_LIGHT_INFO) null, this)
                .execute(new String[0]);
    }

    public void fetchPirAlarm(Device pDevice, int channel) {
        new GetPirAlarmTask(pDevice, channel, this).execute(new String[0]);
    }

    public void fetchCoaxialCaps(Device mLoginDevice, int channel) {
        new GetCoaxialCapsTask(mLoginDevice, channel, this).execute(new String[0]);
    }

    public void queryChannelState(Device pDevice, int channel) {
        new QueryChannelStateTask(pDevice, channel, this).execute(new String[0]);
    }

    /**
     * The listener hears only the result code, through onCoaxialLightSaved, and not the info that
     * was sent.
     */
    public void setCoaxialLight(Device pDevice, int channel, NET_CFG_COAXIAL_LIGHT_INFO lightInfo) {
        new CoaxialLightTask(pDevice, channel, true, lightInfo, this).execute(new String[0]);
    }

    public void setListener(SettingsListener listener) {
        this.listener = listener;
    }

    public void setPirAlarm(Device device, int channel, NET_OUT_GET_PIR_ALARM_PARAM pirParam) {
        new PirAlarmSetTask(device, channel, pirParam, this).execute(new String[0]);
    }
}
