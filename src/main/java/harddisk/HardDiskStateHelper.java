package harddisk;

import android.os.AsyncTask;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.SDK_HARDDISK_STATE;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

/**
 * Queries the hard disk state of a device (device SDK state query 4, as DiskStateTask does) for
 * the settings screens, and hands the result to the one listener set last, on the main thread:
 * 0 with the state read, or the login or SDK error code with the state unread (its callers read it
 * only for 0; the storage page's listener takes it as non-null).
 */
public class HardDiskStateHelper {
    private static final int QUERY_HARDDISK_STATE = 4;
    private static final int TIMEOUT = 5000;
    private static HardDiskStateHelper instance;

    private HardDiskStateListener listener;

    public static synchronized HardDiskStateHelper getInstance() {
        if (instance == null) {
            instance = new HardDiskStateHelper();
        }
        return instance;
    }

    public void setListener(HardDiskStateListener listener) {
        this.listener = listener;
    }

    public void queryHardDiskState(Device device) {
        new QueryTask(device).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class QueryTask extends BaseTask {
        private final SDK_HARDDISK_STATE state = new SDK_HARDDISK_STATE();

        QueryTask(Device device) {
            this.mLoginDevice = device;
        }

        @Override
        protected Integer doTask(LoginHandle handle, String... params) {
            return INetSDK.QueryDevState(handle.handle, QUERY_HARDDISK_STATE, state, TIMEOUT) ? 0 : INetSDK.GetLastError();
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (listener != null) {
                listener.onHardDiskState(result, state);
            }
        }
    }

    public interface HardDiskStateListener {
        void onHardDiskState(int result, SDK_HARDDISK_STATE state);
    }
}
