/*
 * Finds the alarm horns attached to a device and reads each one's mode. It reads the product
 * definition and continues only if that reports a coaxial alarm count above zero. It then asks
 * which channels support a wireless gateway. For each such channel it reads the coaxial sensor
 * info, and at the first sensor whose type is 0 it records one horn for that channel with its
 * configured mode. A failed step just stops or skips, so the callback always gets result 0 and a
 * list that may be empty.
 */
package alarmcontrol;

import com.company.NetSDK.CFG_PRODUCT_DEFINITION_INFO;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CFG_REMOTE_ALARM_BELL_INFO;
import com.company.NetSDK.NET_IN_GET_COAXIAL_SENSOR_INFO;
import com.company.NetSDK.NET_IN_GET_REMOTELOWRATEWPAN_CAPS;
import com.company.NetSDK.NET_OUT_GET_COAXIAL_SENSOR_INFO;
import com.company.NetSDK.NET_OUT_GET_REMOTELOWRATEWPAN_CAPS;
import com.mm.android.mobilecommon.entity.alarmbox.AlarmHornInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

import java.util.ArrayList;

/**
 * Task for querying alarm horn information
 */
public class QueryAlarmHornsTask extends BaseTask {
    /**
     * Created up front, so the callback receives an empty list rather than null when nothing is
     * found.
     */
    private ArrayList<AlarmHornInfo> alarmHorns = new ArrayList<>();
    private QueryAlarmHornsCallback callback;
    /**
     * Placed in front of the two-digit channel number to name each horn.
     */
    private String prefix;

    public interface QueryAlarmHornsCallback {
        void onAlarmHornsLoaded(int resultCode, ArrayList<AlarmHornInfo> alarmHorns);
    }

    public QueryAlarmHornsTask(Device device, String prefix, QueryAlarmHornsCallback callback) {
        this.mLoginDevice = device;
        this.callback = callback;
        this.prefix = prefix;
    }

    private void loadAlarmHorns(LoginHandle loginHandle) {
        CFG_PRODUCT_DEFINITION_INFO productDefinition = new CFG_PRODUCT_DEFINITION_INFO();
        // A fixed 8192-char buffer receives the product-definition reply, which ParseData then
        // decodes into productDefinition.
        char[] charBuffer = new char[8192];
        Integer dataLength = new Integer(0);

        if (INetSDK.QueryNewSystemInfo(loginHandle.handle, "magicBox.getProductDefinition", 0, charBuffer, dataLength, 5000)) {
            boolean[] supportedChannels = null;
            if (INetSDK.ParseData("magicBox.getProductDefinition", charBuffer, productDefinition, null) && productDefinition.nCoaxialAlarmCount > 0) {
                NET_IN_GET_REMOTELOWRATEWPAN_CAPS netInGetRemotelowratewpanCaps = new NET_IN_GET_REMOTELOWRATEWPAN_CAPS();
                // Capabilities are requested for every channel index from 0 to channelCount - 1,
                // so stChannels must hold at least that many entries.
                netInGetRemotelowratewpanCaps.nChannelCount = mLoginDevice.getChannelCount();

                for (int i = 0; i < mLoginDevice.getChannelCount(); i++) {
                    netInGetRemotelowratewpanCaps.stChannels[i] = i;
                }

                NET_OUT_GET_REMOTELOWRATEWPAN_CAPS netOutGetRemotelowratewpanCaps = new NET_OUT_GET_REMOTELOWRATEWPAN_CAPS();
                if (INetSDK.GetRemoteLowRateWPANCaps(loginHandle.handle, netInGetRemotelowratewpanCaps, netOutGetRemotelowratewpanCaps, 5000)) {
                    // Indexed by the returned position j, which the loop below treats as the
                    // channel number; entries default to false.
                    supportedChannels = new boolean[netOutGetRemotelowratewpanCaps.nRetChannelCount];
                    for (int j = 0; j < netOutGetRemotelowratewpanCaps.nRetChannelCount; j++) {
                        if (netOutGetRemotelowratewpanCaps.stCaps[j].bSupportWirelessGateway) {
                            supportedChannels[j] = true;
                        }
                    }
                }

                // Null means the capability query failed, so no horns are added.
                if (supportedChannels == null) {
                    return;
                }

                for (int channel = 0; channel < supportedChannels.length; channel++) {
                    if (supportedChannels[channel]) {
                        NET_IN_GET_COAXIAL_SENSOR_INFO netInGetCoaxialSensorInfo = new NET_IN_GET_COAXIAL_SENSOR_INFO();
                        netInGetCoaxialSensorInfo.nChannel = channel;
                        NET_OUT_GET_COAXIAL_SENSOR_INFO netOutGetCoaxialSensorInfo = new NET_OUT_GET_COAXIAL_SENSOR_INFO();

                        if (INetSDK.GetCoaxialSensorInfo(loginHandle.handle, netInGetCoaxialSensorInfo, netOutGetCoaxialSensorInfo, 5000)) {
                            for (int sensorIndex = 0; sensorIndex < netOutGetCoaxialSensorInfo.nRetCount; sensorIndex++) {
                                if (netOutGetCoaxialSensorInfo.stSensorInfo[sensorIndex].stSensorID.emSensorType == 0) {
                                    // The name uses a 1-based, zero-padded channel number: prefix
                                    // "H" on channel 0 gives "H01". The state starts at 0 and is
                                    // overwritten only if the config read below succeeds.
                                    AlarmHornInfo alarmHornInfo = new AlarmHornInfo(channel, String.format(prefix + "%02d", channel + 1), 0);
                                    NET_CFG_REMOTE_ALARM_BELL_INFO netCfgRemoteAlarmBellInfo = new NET_CFG_REMOTE_ALARM_BELL_INFO();
                                    if (INetSDK.GetConfig(loginHandle.handle, 1502, channel, netCfgRemoteAlarmBellInfo, 5000, null)) {
                                        alarmHornInfo.setState(netCfgRemoteAlarmBellInfo.emMode);
                                    }
                                    this.alarmHorns.add(alarmHornInfo);
                                    // The loop stops at the first matching sensor, so each channel
                                    // yields at most one horn.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected Integer doTask(LoginHandle loginHandle, String... params) {
        // Always reports 0; failures inside loadAlarmHorns only shorten the list.
        loadAlarmHorns(loginHandle);
        return 0;
    }

    @Override
    protected void onPostExecute(Integer resultCode) {
        if (callback != null) {
            callback.onAlarmHornsLoaded(resultCode, this.alarmHorns);
        }
    }
}
