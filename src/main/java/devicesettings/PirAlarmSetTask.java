/*
 * Builds a set request from a parameter block that an earlier read produced, sends it to the
 * device through the login handle with a 5000 ms timeout, and hands the numeric outcome to an
 * optional callback from onPostExecute.
 */
package devicesettings;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_SET_PIR_ALARM_PARAM;
import com.company.NetSDK.NET_OUT_GET_PIR_ALARM_PARAM;
import com.company.NetSDK.NET_OUT_SET_PIR_ALARM_PARAM;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

/**
 * Writes the PIR alarm parameters of one channel, as GetPirAlarmTask read them. The result is 0 on
 * success, otherwise the SDK's last error code.
 */
public class PirAlarmSetTask extends BaseTask {

    public interface PirAlarmSetCallback {
        void onCommandResult(int result);
    }

    private int channel;
    private NET_OUT_GET_PIR_ALARM_PARAM pirParam;
    private PirAlarmSetCallback callback;

    public PirAlarmSetTask(Device pDevice, int channel, NET_OUT_GET_PIR_ALARM_PARAM pirParam, PirAlarmSetCallback callback) {
        // Kept in the inherited mLoginDevice field rather than in a field of this class.
        this.mLoginDevice = pDevice;
        this.channel = channel;
        this.pirParam = pirParam;
        this.callback = callback;
    }

    @Override
    protected Integer doTask(LoginHandle pHandle, String... params) {
        NET_IN_SET_PIR_ALARM_PARAM setParam = new NET_IN_SET_PIR_ALARM_PARAM();
        setParam.nChannel = channel;
        // Only stPirAlarmInfoEx is copied and the channel comes from the constructor, so a block
        // read from another channel is written to this one; pirParam must not be null here.
        setParam.stPirAlarmInfoEx = pirParam.stPirAlarmInfoEx;
        boolean ok = INetSDK.SetPirAlarmParam(pHandle.handle, setParam, new NET_OUT_SET_PIR_ALARM_PARAM(), 5000);
        // GetLastError is read right after the failed call, so the code it returns belongs to that
        // call.
        return ok ? 0 : INetSDK.GetLastError();
    }

    @Override
    protected void onPostExecute(Integer ret) {
        // With no callback the result is dropped.
        if (callback != null) {
            callback.onCommandResult(ret);
        }
    }
}
