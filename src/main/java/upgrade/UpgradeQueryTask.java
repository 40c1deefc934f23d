package upgrade;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_GET_CLOUD_UPGRADER_STATE;
import com.company.NetSDK.NET_OUT_GET_CLOUD_UPGRADER_STATE;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

/**
 * Asks a logged-in device for the state of its cloud upgrade (device SDK GetCloudUpgraderState)
 * and hands the caller 0 with the state, or the login or SDK error code with a null state.
 */
public class UpgradeQueryTask extends BaseTask {
    private static final int TIMEOUT = 5000;

    public interface UpgradeQueryCallback {
        void onUpgradeStateQueried(int result, int param, NET_OUT_GET_CLOUD_UPGRADER_STATE state);

        /** The login that the query runs on, as soon as it is made. */
        void onLoginResult(LoginHandle login);
    }

    private final int param;
    private final UpgradeQueryCallback callback;
    private final NET_OUT_GET_CLOUD_UPGRADER_STATE state = new NET_OUT_GET_CLOUD_UPGRADER_STATE();

    public UpgradeQueryTask(Device device, int param, UpgradeQueryCallback callback) {
        this.mLoginDevice = device;
        this.param = param;
        this.callback = callback;
    }

    @Override
    protected Integer doTask(LoginHandle handle, String... params) {
        if (callback != null) {
            callback.onLoginResult(handle);
        }
        NET_IN_GET_CLOUD_UPGRADER_STATE in = new NET_IN_GET_CLOUD_UPGRADER_STATE();
        return INetSDK.GetCloudUpgraderState(handle.handle, in, state, TIMEOUT) ? 0 : INetSDK.GetLastError();
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (callback != null) {
            callback.onUpgradeStateQueried(result, param, result == 0 ? state : null);
        }
    }
}
