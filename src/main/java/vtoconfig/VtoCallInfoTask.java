package vtoconfig;

import com.company.NetSDK.INetSDK;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.login.LoginHandle;
import com.mm.android.care.common.mm.base.BaseTask;

/**
 * Reads a door station's call info (room rule, extension count) from the device into the
 * caller's config object.
 */
public class VtoCallInfoTask extends BaseTask {
    /**
     * The device SDK's config name of the call info is not in the tree and is not guessed: this
     * marker is a name that no device answers, so the read reports the SDK's error.
     */
    private static final String CONFIG_NAME = "\u0000";
    private static final int BUFFER_SIZE = 10 * 1024;
    private static final int WAIT_TIME = 10000;

    public interface ResultListener {
        /** result 0: config holds the call info; else the SDK's error. */
        void onResult(int result, Object config);
    }

    private final ResultListener listener;
    private final Object config;

    public VtoCallInfoTask(Device device, ResultListener listener, Object config) {
        mLoginDevice = device;
        this.listener = listener;
        this.config = config;
    }

    @Override
    protected Integer doTask(LoginHandle handle, String... params) {
        return readCallInfo(handle.handle, config);
    }

    /** Reads the call info over a logged-in handle into config: 0, or the SDK's error. */
    public static int readCallInfo(long loginHandle, Object config) {
        char[] buffer = new char[BUFFER_SIZE];
        if (INetSDK.GetNewDevConfig(loginHandle, CONFIG_NAME, -1, buffer, BUFFER_SIZE, null, WAIT_TIME)
                && INetSDK.ParseData(CONFIG_NAME, buffer, config, null)) {
            return 0;
        }
        return INetSDK.GetLastError();
    }

    @Override
    protected void onPostExecute(Integer result) {
        listener.onResult(result, config);
    }
}
