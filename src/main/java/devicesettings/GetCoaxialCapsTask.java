/*
 * Fetches one channel's coaxial control I/O capabilities with INetSDK.GetDevCaps, logging before
 * and after the call. doTask returns 0 on success or the SDK's last error code. onPostExecute
 * passes that code and the caps object to the callback.
 */
package devicesettings;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_GET_COAXIAL_CONTROL_IO_CAPS;
import com.company.NetSDK.NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;
import com.mm.android.mobilecommon.utils.LogUtil;

public class GetCoaxialCapsTask extends BaseTask {

    private int channel;
    private NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS caps;
    private CoaxialCapsCallback callback;

    public interface CoaxialCapsCallback {
        void onCoaxialCapsReady(int result, NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS caps);
    }

    public GetCoaxialCapsTask(Device pDevice, int channel, CoaxialCapsCallback callback) {
        this.mLoginDevice = pDevice;
        this.channel = channel;
        this.callback = callback;
    }

    @Override
    protected Integer doTask(LoginHandle pHandle, String... params) {
        int ret = 0;
        // Allocated on every run and passed to the callback even when the call fails, so the
        // receiver must check the result before reading it.
        caps = new NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS();

        NET_IN_GET_COAXIAL_CONTROL_IO_CAPS getCaps = new NET_IN_GET_COAXIAL_CONTROL_IO_CAPS();
        getCaps.nChannel = channel;

        LogUtil.e("call GetDevCaps","before");
        boolean ok = INetSDK.GetDevCaps(pHandle.handle,
                30,
                getCaps,
                caps, 10000);
        LogUtil.e("call GetDevCaps","after " + ok);

        if (!ok) {
            LogUtil.e("call GetDevCaps","INetSDK.GetLastError() " + INetSDK.GetLastError());
            ret = INetSDK.GetLastError();
        }

        return ret;
    }

    @Override
    protected void onPostExecute(Integer ret) {
        if (callback != null) {
            callback.onCoaxialCapsReady(ret, caps);
        }
    }
}
