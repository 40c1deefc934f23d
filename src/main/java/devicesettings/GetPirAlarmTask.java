/*
 * Reads one channel's PIR alarm parameters with INetSDK.GetPirAlarmParam; onPostExecute reports
 * the result code and the parameter struct to the callback.
 */
package devicesettings;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_GET_PIR_ALARM_PARAM;
import com.company.NetSDK.NET_OUT_GET_PIR_ALARM_PARAM;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

public class GetPirAlarmTask extends BaseTask {

    public interface PirAlarmCallback {
        void onPirAlarmParamReady(int result, NET_OUT_GET_PIR_ALARM_PARAM pirParam);
    }

    private int channel;
    private NET_OUT_GET_PIR_ALARM_PARAM pirParam;
    private PirAlarmCallback callback;

    public GetPirAlarmTask(Device pDevice, int channel, PirAlarmCallback callback) {
        this.mLoginDevice = pDevice;
        this.channel = channel;
        this.callback = callback;
    }

    @Override
    protected Integer doTask(LoginHandle pHandle, String... params) {
        NET_IN_GET_PIR_ALARM_PARAM getParam = new NET_IN_GET_PIR_ALARM_PARAM();
        getParam.nChannel = channel;
        // A new output struct on each run; the callback receives it even on failure, so the result
        // must be checked first.
        pirParam = new NET_OUT_GET_PIR_ALARM_PARAM();
        boolean ok = INetSDK.GetPirAlarmParam(pHandle.handle, getParam, pirParam, 5000);
        // 0 means success; anything else is the SDK's last error code.
        return ok ? 0 : INetSDK.GetLastError();
    }

    @Override
    protected void onPostExecute(Integer ret) {
        if (callback != null) {
            callback.onPirAlarmParamReady(ret, pirParam);
        }
    }
}
