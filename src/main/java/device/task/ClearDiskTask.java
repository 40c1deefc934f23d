/*
 * Sends one disk control command to a logged-in device through the network SDK and hands the
 * outcome to a listener: doTask runs the request with the base task's login handle, and
 * onPostExecute delivers its result, 0 on success or the SDK's last error code otherwise.
 */
package device.task;

import com.company.NetSDK.DISKCTRL_PARAM;
import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

public class ClearDiskTask extends BaseTask {

    private ClearResultListener listener;

    public ClearDiskTask(Device device, ClearResultListener listener) {
        this.mLoginDevice = device;
        this.listener = listener;
    }

    @Override
    protected Integer doTask(LoginHandle handle, String... params) {
        // disk control on the first disk
        DISKCTRL_PARAM ctrlParam = new DISKCTRL_PARAM();
        ctrlParam.nIndex = 0;
        ctrlParam.ctrlType = 0;
        // The SDK call waits at most 5000 ms, and a false return becomes the SDK's last error, so
        // the listener always sees a nonzero code on failure.
        boolean bRet = INetSDK.ControlDevice(handle.handle,
                2, ctrlParam, 5000);
        if (!bRet) {
            return INetSDK.GetLastError();
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (listener != null) {
            listener.onClearResult(result);
        }
    }

    public interface ClearResultListener {
        void onClearResult(int result);
    }
}
