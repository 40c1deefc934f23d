/*
 * Reads or writes one channel's coaxial light configuration through INetSDK, choosing by a flag
 * fixed at construction. doTask returns 0 on success or the SDK's last error code. onPostExecute
 * hands that code, the flag and the current lightInfo to the callback.
 */
package devicesettings;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CFG_COAXIAL_LIGHT_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

public class CoaxialLightTask extends BaseTask {

    private int channel;
    /**
     * true means write lightInfo with SetConfig; false means read it with GetConfig.
     */
    private boolean writing;
    private NET_CFG_COAXIAL_LIGHT_INFO lightInfo;

    private CoaxialLightCallback callback;

    public interface CoaxialLightCallback {
        void onCoaxialLightResult(int result, boolean isSet, NET_CFG_COAXIAL_LIGHT_INFO lightInfo);
    }

    public CoaxialLightTask(Device pDevice, int channel, boolean isSet, NET_CFG_COAXIAL_LIGHT_INFO lightInfo, CoaxialLightCallback callback) {
        this.mLoginDevice = pDevice;
        this.channel = channel;
        this.callback = callback;
        this.writing = isSet;
        // A null lightInfo leaves the field null, and a write then skips SetConfig and reports
        // GetLastError.
        if (lightInfo != null) {
            this.lightInfo = lightInfo;
        }
    }

    @Override
    protected Integer doTask(LoginHandle pHandle, String... params) {

        int ret = 0;

        if (!writing) {
            NET_CFG_COAXIAL_LIGHT_INFO info = new NET_CFG_COAXIAL_LIGHT_INFO();
            // Reads into a fresh object and stores it only on success. On failure the callback
            // gets whatever lightInfo held before, which is null for a read started by
            // DeviceSettingsManager.
            if (INetSDK.GetConfig(pHandle.handle,
                    6,
                    this.channel,
                    info,
                    5000,
                    null)) {
                this.lightInfo = info;
                return ret;
            }
        } else {
            if (this.lightInfo != null
                    && INetSDK.SetConfig(pHandle.handle,
                    6,
                    this.channel,
                    this.lightInfo,
                    5000,
                    null,
                    null)) {
                return ret;
            }
        }

        return INetSDK.GetLastError();
    }

    @Override
    protected void onPostExecute(Integer ret) {
        if (callback != null) {
            callback.onCoaxialLightResult(ret, writing, lightInfo);
        }
    }
}
