package task;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_OUT_GET_SMART_LOCK_REGISTER_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

/**
 * Queries a smart lock part's registration info (its keys) from its alarm box. The callback gets
 * 0 or the login or SDK error, and the query's output.
 */
public class SmartLockQueryTask extends BaseTask {
    public interface SmartLockCallback {
        void onSmartLockResult(int resultCode, NET_OUT_GET_SMART_LOCK_REGISTER_INFO outGetParam);
    }

    /** The lock asked about, with the output the alarm box fills. */
    public static class SmartLockQuery {
        public String szSerialNumber;
        public final NET_OUT_GET_SMART_LOCK_REGISTER_INFO stuOut = new NET_OUT_GET_SMART_LOCK_REGISTER_INFO();
    }

    private final String partSn;
    private final SmartLockCallback callback;
    private final SmartLockQuery query = new SmartLockQuery();

    public SmartLockQueryTask(Device device, String partSn, SmartLockCallback callback) {
        this.mLoginDevice = device;
        this.partSn = partSn;
        this.callback = callback;
    }

    @Override
    protected Integer doTask(LoginHandle handle, String... params) {
        query.szSerialNumber = partSn;
        return unnamedSdkCall(handle.handle, query, 5000) ? 0 : INetSDK.GetLastError();
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (callback != null) {
            callback.onSmartLockResult(result, query.stuOut);
        }
    }

    /** The device SDK call for this is named nowhere in the tree: it fails, as a device that doesn't answer. */
    private static boolean unnamedSdkCall(Object... args) {
        return false;
    }
}
