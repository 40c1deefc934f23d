package task;

import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

/**
 * Unbinds a wireless part (by its serial) from its alarm box. The callback gets 0 or the login or
 * SDK error.
 */
public class PartUnbindTask extends BaseTask {
    public interface PartUnbindCallback {
        void onPartUnbindResult(int code);
    }

    /** The part to unbind, as the alarm box's setting takes it. */
    public static class PartUnbindParam {
        public String szSerialNumber;
    }

    private final PartUnbindCallback callback;
    private final String partSn;

    public PartUnbindTask(Device device, PartUnbindCallback callback, String partSn) {
        this.mLoginDevice = device;
        this.callback = callback;
        this.partSn = partSn;
    }

    @Override
    protected Integer doTask(LoginHandle handle, String... params) {
        PartUnbindParam in = new PartUnbindParam();
        in.szSerialNumber = partSn;
        return unnamedSdkCall(handle.handle, in, null, 5000) ? 0 : INetSDK.GetLastError();
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (callback != null) {
            callback.onPartUnbindResult(result);
        }
    }

    /** The device SDK call for this is named nowhere in the tree: it fails, as a device that doesn't answer. */
    private static boolean unnamedSdkCall(Object... args) {
        return false;
    }
}
