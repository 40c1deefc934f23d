package vtoinfo;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

import vtoconfig.VtoCallInfoTask;

/**
 * vtoconfig.VtoCallInfoTask for the device module's devices: reads a door station's call info
 * (room rule, extension count) into the caller's config object and hands it to the callback.
 */
public class VtoInfoTask extends BaseTask {

    public interface Callback {
        /** code 0: obj holds the call info; else the SDK's error. */
        void onVtoInfoLoaded(int code, Object obj);
    }

    private final Callback callback;
    private final Object config;

    public VtoInfoTask(Device device, Callback callback, Object config) {
        mLoginDevice = device;
        this.callback = callback;
        this.config = config;
    }

    @Override
    protected Integer doTask(LoginHandle handle, String... params) {
        return VtoCallInfoTask.readCallInfo(handle.handle, config);
    }

    @Override
    protected void onPostExecute(Integer result) {
        callback.onVtoInfoLoaded(result, config);
    }
}
